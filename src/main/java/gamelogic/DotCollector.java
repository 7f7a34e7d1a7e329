package gamelogic;

import gui.AudioCentral;
import gui.JAPCController;

/**
 * Removes dots from the shared level grid as the main character moves onto them, adds their score
 * and reports a win once the counted pellets run out.
 */
public class DotCollector {

	private MainCharacter myCharacter;
	private String[][] lvlMap;

	private GameEvents gameEvents;

	private int numberOfPellets;
	private AudioCentral audio;

	public DotCollector(AudioCentral audio, MainCharacter myCharacter, String[][] lvlMap, GameEvents gameEvents, LevelMaps myMap) {
		this.myCharacter = myCharacter;
		this.lvlMap = lvlMap;

		this.gameEvents = gameEvents;
		numberOfPellets = myMap.countNumberOfPellets();
		this.audio = audio;
	}

	public void collectSimpleDotIfFound() {
		// Uses the next grid cell rather than the current one, so a dot is taken as the character
		// enters its tile.
		int mainCharX = myCharacter.getNextMainCharGridX();
		int mainCharY = myCharacter.getNextMainCharGridY();

		// If Pac-Man has entered a tile containing a white Pac-dot, add 10 points
		// to the score and remove the dot from the tile
		if (lvlMap[mainCharY][mainCharX].equals(".")) {
			JAPCController.gameScore += 10;
			numberOfPellets--;
			// Marking the tile "x" keeps the same dot from being counted again on later ticks.
			lvlMap[mainCharY][mainCharX] = "x";

			// play chomp
			audio.playEatsPellet();
		}

		// Checked on every call, so the win event fires again each tick while the count stays at
		// or below zero.
		if (numberOfPellets <= 0) {
			// gewonnen
			gameEvents.gewonnen();
		}
	}

	public void collectPowerDotIfFound() {
		int mainCharX = myCharacter.getNextMainCharGridX();
		int mainCharY = myCharacter.getNextMainCharGridY();

		// If Pac-Man has entered a tile containing a large white Pac-dot, add 50 points
		// to the score, remove the dot and activate each ghost's frightened state.
		if (lvlMap[mainCharY][mainCharX].equals("o") && !myCharacter.isPowerMode()) {
			JAPCController.gameScore += 50;
			lvlMap[mainCharY][mainCharX] = "x";

			// ghosts are afraid now
			gameEvents.activatePowerMode();

			// eats the power-pellet
			audio.playEatsPowerPellet();
		}
	}

}
