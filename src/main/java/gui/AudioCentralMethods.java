package gui;

/**
 * Sound hooks the game logic calls. The intro status is a free-form string; "playing" and "done"
 * are the values the playback code sets.
 */
public interface AudioCentralMethods {
	/**
	 * Method for checking the introSong status. If the intro is finished,
	 * aka it's not currently playing, then it returns "done". This has to be
	 * set manually in the playIntroSong method.
	 */
	String checkIntroSongStatus();	
	
	/**
	 * Plays the intro song and keeps track of its status.
	 */
	void playIntroSong();
	
	/*
	 * Chomp Sound
	 */
	void playEatsPellet();
	
	/**
	 * Power-up sound followed by the frightened-ghosts sound.
	 */
	void playEatsPowerPellet();
	
	/**
	 * Pacman-Ghost-Sound.
	 */
	void playEatsGhosts();
	
	/**
	 * Pacman-Death-Sound.
	 */
	void playDeath();
	
	/**
	 * Pacman-Victory-Sound.
	 */
	void playVictory();
	
	/**
	 * Plays a short "Ghost-Regeneration" sound if a ghost has to regenerate
	 * in the middle after pacman killed him.
	 */
	void playGhostRegenerate();
	
	String getIntroSongStatus();
	
	/**
	 * Lets callers overwrite the intro status by hand, for example to reset it before a new start.
	 */
	void setIntroSongStatus(String introSongStatus);

}
