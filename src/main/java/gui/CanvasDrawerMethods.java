package gui;

import gamelogic.Ghosts;
import gamelogic.MainCharacter;

public interface CanvasDrawerMethods {
	
/**
 * Draws the main character to the canvas.
 */
void drawMainCharacter(MainCharacter myCharacter);

/**
 * Draws a ghost to the canvas.
 */
void drawGhostCharacter(Ghosts myGhost);

void drawLevelMap(String [][] level1Map);

void drawBackGround();

void chooseBlendMode();

void writeGameOverIfNecessary();

void showWinningScreen();

}
