package gui;

import gamelogic.GameEvents;

import java.io.File;
import java.util.HashMap;

import javafx.scene.media.AudioClip;
import javafx.scene.media.Media;
import javafx.scene.media.MediaPlayer;

/**
 * Holds the game's sounds and plays them with the JavaFX media classes. Short effects go through
 * AudioClip and longer tracks through MediaPlayer. Each play call builds a new clip or player, so
 * sounds can overlap.
 */
public class AudioCentral implements AudioCentralMethods {

	/**
	 * A map of all sound files the game needs. These sound files have to be declared here in the map and be loaded by
	 * the corresponding methods of this class, they also must be imported from the directory "/snd/" to start the game. 
	 */
	public static HashMap<String, Media>soundFiles = new HashMap<>();
	
	private AudioClip audioClip;												//Is used for short sounds
	private MediaPlayer mediaPlayer;											//Is used for long sounds
	
	GameEvents gameEvents;
	
	/**
	 * A String variable for checking the status of the intro (via the method {@link #checkIntroSongStatus()
	 * checkIntroSongStatus()}) and setting it manually via {@link #setIntroSongStatus(String)}.
	 */
	private String introSongStatus = "";
	
	/**
	 * Constructor for class {@link AudioCentral}.
	 * 
	 * @param gameEvents -not used, may be just deleted.
	 */
	public AudioCentral(GameEvents gameEvents) {
		this.gameEvents = gameEvents;
		/**
		 * The following sound files have to be imported from the directory "/snd/" ((!reminder: there is a directory called snd (for
		 * "sounds" within the project folder!)).
		 * 
		 * Recommended to be in mp3 or (even better) .wav format.
		 */
		loadSound("Beginning", "/snd/pacman_beginning.wav");
		// Every path is built from the working directory, so the snd folder has to sit in the
		// directory the game is launched from. Media creation fails when a file is missing, so the
		// game should be started from the project folder.
		loadSound("Chomp", "/snd/wakka_wakka1.wav");
		loadSound("Death", "/snd/pacmanlifelost2.wav");			
		loadSound("EatPowerPellet", "/snd/powerup.wav");			
		loadSound("EatGhost", "/snd/pacman_ghost_eaten.wav");	
		// This key is already set above. The second put replaces the first entry with an equal
		// one, so the map still holds one entry per key.
		loadSound("Beginning", "/snd/pacman_beginning.wav");
		loadSound("Victory", "/snd/pacman_intermission.wav");
		loadSound("Afraid", "/snd/ghosts_frightened.wav");
		loadSound("GhostRegenerate", "/snd/ghost_regenerate.wav");
	}

	/**
	 * Loads one sound into {@link #soundFiles}. A file that fails is left out and the other sounds
	 * still load; the play method of a sound that is left out plays nothing.
	 */
	private static void loadSound(String key, String path) {
		try {
			soundFiles.put(key, new Media(new File(System.getProperty("user.dir") + System.getProperty("file.separator") + path).toURI().toString()));
		} 
		catch (Exception e) {
			System.out.println("Ojee! Irgendeine Sounddatei konnte nicht geladen werden! Vielleicht fehlt sie.");
			e.printStackTrace();
		}	
	}
	
	/**
	 * Used to check the status of the intro. The f.ex. status has to be set to "done" when the intro is finished 
	 * (f.ex. in the {@link AudioCentral#playIntroSong()} method via an end-of-media-event (-> Lambda).
	 * 
	 * @return the current intro status
	 */
		public String checkIntroSongStatus() {
		return introSongStatus;
	}

		/**
		 * Plays the intro and stores the status to the variable {@link AudioCentral#introSongStatus} (which is also 
		 * accessible to other classes/programs via the methods like {@link AudioCentral#checkIntroSongStatus()} and 
		 * {@link AudioCentral#getIntroSongStatus()}
		 */
		@Override
	public void playIntroSong() {
		// The field is overwritten on each call, so only the newest player stays reachable from
		// this class. The status moves from "playing" to "done" when the end-of-media callback
		// fires. Without the intro's sound there is nothing to wait for, so it is done at once.
		if (!soundFiles.containsKey("Beginning")) {
			introSongStatus = "done";
			return;
		}
		mediaPlayer = new MediaPlayer(soundFiles.get("Beginning"));
		mediaPlayer.setVolume(0.6);
		mediaPlayer.play();
		introSongStatus = "playing";
		MediaPlayer introPlayer = mediaPlayer;
		mediaPlayer.setOnEndOfMedia(() -> {
		this.introSongStatus = "done";
		introPlayer.dispose();
		});
	}

	@Override
	public void playEatsPellet() {
		// AudioClip takes a URI string rather than a Media object, so the source of the loaded
		// Media is passed in.
		if (!soundFiles.containsKey("Chomp")) {
			return;
		}
		audioClip = new AudioClip(soundFiles.get("Chomp").getSource());
		audioClip.setVolume(0.6);
		audioClip.play();
	}

	@Override
	public void playEatsPowerPellet() {
		// Both clips start in the same call and play at the same time; the second does not wait
		// for the first. The field keeps only the second clip.
		if (soundFiles.containsKey("EatPowerPellet")) {
			audioClip = new AudioClip(soundFiles.get("EatPowerPellet").getSource());
			audioClip.setVolume(0.6);
			audioClip.play();
		}
		
		if (soundFiles.containsKey("Afraid")) {
			audioClip = new AudioClip(soundFiles.get("Afraid").getSource());
			audioClip.setVolume(0.6);
			audioClip.play();
		}
	
	}

	@Override
	public void playEatsGhosts() {
		// A fresh MediaPlayer is used here, so this long sound does not replace or stop a short
		// AudioClip that is already playing.
		if (!soundFiles.containsKey("EatGhost")) {
			return;
		}
		mediaPlayer = new MediaPlayer(soundFiles.get("EatGhost"));
		mediaPlayer.setVolume(0.6);
		mediaPlayer.setOnEndOfMedia(mediaPlayer::dispose);
		mediaPlayer.play();
	}

	@Override
	public void playDeath() {
		if (!soundFiles.containsKey("Death")) {
			return;
		}
		mediaPlayer = new MediaPlayer(soundFiles.get("Death"));
		mediaPlayer.setVolume(0.6);
		mediaPlayer.setOnEndOfMedia(mediaPlayer::dispose);
		mediaPlayer.play();
	}
	
	@Override
	public void playVictory() {
		if (!soundFiles.containsKey("Victory")) {
			return;
		}
		mediaPlayer = new MediaPlayer(soundFiles.get("Victory"));
		mediaPlayer.setVolume(0.6);
		mediaPlayer.setOnEndOfMedia(mediaPlayer::dispose);
		mediaPlayer.play();
	}
	
	@Override
	public void playGhostRegenerate() {
		if (!soundFiles.containsKey("GhostRegenerate")) {
			return;
		}
		audioClip = new AudioClip(soundFiles.get("GhostRegenerate").getSource());
		audioClip.setVolume(0.6);
		audioClip.play();
	}

	@Override
	public String getIntroSongStatus() {
		return introSongStatus;
	}

	@Override
	public void setIntroSongStatus(String introSongStatus) {
		this.introSongStatus = introSongStatus;
	}
}
