package gamelogic;

import gui.AudioCentral;
import gui.JAPCController;

import java.util.ArrayList;

/**
 * Owns the four ghosts, the pause flag and timers, and the life, game-over and win state; each
 * handle method is meant to be called once per tick.
 */
public class GameEvents {

	// Characters
	private MainCharacter myCharacter;
	private Ghosts red;
	private Ghosts blue;
	private Ghosts pink;
	private Ghosts orange;
	private ArrayList<Ghosts> ghostList = new ArrayList<Ghosts>();

	// globals for control flow
	private boolean pauseSomeGameEvents = false;
	private boolean playerIsLoosingLife = false;
	private int pauseSomeGameEventsTimer = 0;

	private boolean introPlayed = false;
	private AudioCentral audio;
	private boolean ghostsInitialized = false;

	public GameEvents(AudioCentral audio, MainCharacter myCharacter, Ghosts red, Ghosts blue, Ghosts pink, Ghosts orange) {
		this.myCharacter = myCharacter;
		this.red = red;
		this.blue = blue;
		this.pink = pink;
		this.orange = orange;

		this.ghostList.add(red);
		this.ghostList.add(blue);
		this.ghostList.add(pink);
		this.ghostList.add(orange);

		this.audio = audio;
	}

	public void gettingStarted() {
		if (!introPlayed) {
			// set pauseSomeGameEvents so everything is paused
			pauseSomeGameEvents = true;

			audio.playIntroSong();

			introPlayed = true;
		}
	}

	public void initialiseGhostsAtGameStartIfNeeded() {
		// The ghosts are switched on only once, after the intro song reports "done"; until then
		// the pause set by gettingStarted stays on.
		if (audio.getIntroSongStatus().equals("done") && !ghostsInitialized) {
			// toggle on the ghosts once the intro song is done
			red.setGhostMode(Ghosts.GhostModes.PREPARE);
			blue.setGhostMode(Ghosts.GhostModes.PREPARE);
			pink.setGhostMode(Ghosts.GhostModes.PREPARE);
			orange.setGhostMode(Ghosts.GhostModes.PREPARE);

			// one-off audio start, so reset to false
			pauseSomeGameEvents = false;
			ghostsInitialized = true;
		}
	}

	public void activatePowerMode() {
		myCharacter.setPowerMode(true);
		// Power mode lasts 350 calls of handlePowerMode, one tick each.
		myCharacter.setPowerModeTime(350);

		for (int i = 0; i < ghostList.size(); i++) {
			ghostList.get(i).setGhostMode(Ghosts.GhostModes.AFRAID);
			// Clearing the route makes each ghost plan a new path for its new mode.
			ghostList.get(i).setHasARoute(false);
		}
	}

	public void handlePowerMode() {
		// If Pac-Man collected one of the four large flashing dots, start a timer here
		// When this timer runs up, set Power Mode to false
		if (myCharacter.isPowerMode()) {
			myCharacter.setPowerModeTime(myCharacter.getPowerModeTime() - 1);// count down for timer
			if (myCharacter.getPowerModeTime() <= 0) {
				// reset timer
				myCharacter.setPowerModeTime(0);

				// check each ghost if frightened state must be released
				if (red.getGhostMode().equals(Ghosts.GhostModes.AFRAID)) {
					red.setGhostMode(Ghosts.GhostModes.HUNT);
				}
				if (blue.getGhostMode().equals(Ghosts.GhostModes.AFRAID)) {
					blue.setGhostMode(Ghosts.GhostModes.HUNT);
				}
				if (pink.getGhostMode().equals(Ghosts.GhostModes.AFRAID)) {
					pink.setGhostMode(Ghosts.GhostModes.HUNT);
				}
				if (orange.getGhostMode().equals(Ghosts.GhostModes.AFRAID)) {
					orange.setGhostMode(Ghosts.GhostModes.HUNT);
				}

				myCharacter.setPowerMode(false);
			}
		}
	}

	// Pac-Man and Ghosts colliding?
	public void collisionHandling() {
		// main character
		int hurtX = (int)myCharacter.getMainCharPixX() + 2;
		int hurtY = (int)myCharacter.getMainCharPixY() + 2;
		int hurtW = myCharacter.getHurtBoxW();
		int hurtH = myCharacter.getHurtBoxH();

		for (int i = 0; i < ghostList.size(); i++) {
			int hitX = (int)ghostList.get(i).getGhostPixX();
			int hitY = (int)ghostList.get(i).getGhostPixY();

			int hitW = ghostList.get(i).getHitBoxW();
			int hitH = ghostList.get(i).getHitBoxH();

			// Collision detection algorithm.
			if (hitX < hurtX + hurtW && hitX + hitW > hurtX &&
				hitY < hurtY + hurtH && hitY + hitH > hurtY) {
				// occurred
				if (ghostList.get(i).getGhostMode().equals(Ghosts.GhostModes.HUNT)) {
					if (!JAPCController.godMode) {
						collisionWhenNotInPowerMode();
					}
				} else if (ghostList.get(i).getGhostMode().equals(Ghosts.GhostModes.AFRAID)) {
					collisionWhenInPowerMode(i);
				}
			}
		}
	}

	private void collisionWhenInPowerMode(int i) {
		ghostList.get(i).setGhostMode(Ghosts.GhostModes.EATEN);
		ghostList.get(i).setHasARoute(false);

		audio.playEatsGhosts();
		JAPCController.gameScore += 200;
	}

	// AKS ghost is active and if not in powerMode, we must loose a life
	private void collisionWhenNotInPowerMode() {
		// user collides with ghost and looses a life
		// reset
		for (int i = 0; i < ghostList.size(); i++) {
			// Every ghost is put into WAIT, so later overlaps in this same pass neither take
			// another life nor are eaten.
			ghostList.get(i).setGhostMode(Ghosts.GhostModes.WAIT);
			ghostList.get(i).setHasARoute(false);
		}

		// loose one
		myCharacter.setLives(myCharacter.getLives() - 1);

		// looses a life audio sound
		audio.playDeath();

		playerIsLoosingLife = true;
		// pause all game events so we can repositon our pieces
		pauseSomeGameEvents = true;
		myCharacter.setInvincible(true);

		// delay in ticks before we reset the board
		pauseSomeGameEventsTimer = 15;
	}

	public void handlePotentialLoosingLife() {
		// when user looses life - count down before resetting the board
		if (playerIsLoosingLife) {
			pauseSomeGameEventsTimer--;
			if (pauseSomeGameEventsTimer <= 0) {
				// With no lives left the board is not reset, so pauseSomeGameEvents stays true.
				if (checkGameOver()) {
					return;
				}

				// reset ghosts to their start of game positions
				for (int i = 0; i < ghostList.size(); i++) {
					// initGhosts resets all four ghosts each time, so calling it inside the loop
					// repeats that work once per ghost.
					initGhosts();

					ghostList.get(i).setHasARoute(false);
					ghostList.get(i).setGhostMode(Ghosts.GhostModes.PREPARE);
					ghostList.get(i).setGhostMoveDir("DOWN");
					ghostList.get(i).setGhostAutomaticRun(false);
				}

				// reset MainCharacter
				myCharacter.resetCharacterLocationAndBehaviour();

				// re-init timer
				pauseSomeGameEventsTimer = 15;

				// reset so everything is running again
				playerIsLoosingLife = false;
				pauseSomeGameEvents = false;
			}
		}
	}

	public boolean checkGameOver() {
		// if Pac-Man looses all his lives then the game ends
		if (myCharacter.getLives() == 0) {
			gameOver = true;
			playerIsLoosingLife = false;
			return true;
		}

		return false;
	}

	public void initGhosts() {
		blue.setColor("dodgerblue");
		blue.setCurrentGhostGridX(15);
		blue.setCurrentGhostGridY(14);
		// Pixel X is (gridX - 3) * 20 - 2, so blue at grid 15 starts at pixel 238; Y is gridY * 20
		// - 6, so row 14 gives 274.
		blue.setGhostPixX(((blue.getCurrentGhostGridX() - 3) * 20) - 2);
		blue.setGhostPixY((blue.getCurrentGhostGridY() * 20) - 6);
		blue.setPlacedBetweenTwoGridFields(false);
		blue.setGhostStartTime(0);

		red.setColor("red");
		red.setCurrentGhostGridX(16);
		red.setCurrentGhostGridY(11);
		// Red and pink are shifted 10 pixels, half a tile, which is why they are flagged as placed
		// between two grid fields.
		red.setGhostPixX(((red.getCurrentGhostGridX() - 3) * 20) - 2 + 10);
		red.setGhostPixY((red.getCurrentGhostGridY() * 20) - 6);
		red.setPlacedBetweenTwoGridFields(true);
		red.setGhostStartTime(0);

		pink.setColor("pink");
		pink.setCurrentGhostGridX(17);
		pink.setCurrentGhostGridY(14);
		pink.setGhostPixX(((pink.getCurrentGhostGridX() - 3) * 20) - 2 - 10);
		pink.setGhostPixY((pink.getCurrentGhostGridY() * 20) - 6);
		pink.setPlacedBetweenTwoGridFields(true);
		pink.setGhostStartTime(0);

		orange.setColor("darkorange");
		orange.setCurrentGhostGridX(18);
		orange.setCurrentGhostGridY(14);
		orange.setGhostPixX(((orange.getCurrentGhostGridX() - 3) * 20) - 2);
		orange.setGhostPixY((orange.getCurrentGhostGridY() * 20) - 6);
		orange.setPlacedBetweenTwoGridFields(false);
		orange.setGhostStartTime(0);
	}

	public void gewonnen() {
		pauseSomeGameEvents = true;
		gewonnen = true;
		audio.playVictory();
	}

	private boolean gameOver = false;
	private boolean gewonnen = false;

	// Getters / setters
	public boolean isPauseSomeGameEvents() {
		return pauseSomeGameEvents;
	}

	public void setPauseSomeGameEvents(boolean pauseSomeGameEvents) {
		this.pauseSomeGameEvents = pauseSomeGameEvents;
	}

	public boolean isPlayerIsLoosingLife() {
		return playerIsLoosingLife;
	}

	public void setPlayerIsLoosingLife(boolean playerIsLoosingLife) {
		this.playerIsLoosingLife = playerIsLoosingLife;
	}

	public int getPauseSomeGameEventsTimer() {
		return pauseSomeGameEventsTimer;
	}

	public void setPauseSomeGameEventsTimer(int pauseSomeGameEventsTimer) {
		this.pauseSomeGameEventsTimer = pauseSomeGameEventsTimer;
	}

	public boolean isGameOver() {
		return gameOver;
	}

	public void setGameOver(boolean gameOver) {
		this.gameOver = gameOver;
	}

	public boolean isGewonnen() {
		return gewonnen;
	}

	public void setGewonnen(boolean gewonnen) {
		this.gewonnen = gewonnen;
	}

}
