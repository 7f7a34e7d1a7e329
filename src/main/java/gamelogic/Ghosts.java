package gamelogic;

import gui.AudioCentral;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import javafx.scene.canvas.Canvas;
import javafx.scene.canvas.GraphicsContext;

import pathfinding.Grid2d;

public class Ghosts
{
	private Canvas canvas;
	private GraphicsContext gc;
	private AudioCentral audio;
	private MainCharacter hero;
	private Grid2d map2d;
	private LevelMaps myLevelMap = new LevelMaps();
	private GhostModes myGhostMode = GhostModes.WAIT;
	private List<Grid2d.MapNode> route = new LinkedList<>();
	private ArrayList<int[]> mapNodeList = new  ArrayList<>();
	private ArrayList<int[]> mapNodesNW = new  ArrayList<>();
	private ArrayList<int[]> mapNodesNE = new  ArrayList<>();
	private ArrayList<int[]> mapNodesSW = new  ArrayList<>();
	private ArrayList<int[]> mapNodesSE = new  ArrayList<>();
	private double wallMap[][];
	private final String name;
	private String color = "";
	private String ghostMoveDir = "";
	private boolean isPlacedBetweenTwoGridFields = false;
	private boolean hasARoute = false;
	private boolean ghostAutomaticRun = false;
	private int ghostStartTime = 0;
	private int ghostStartMaxTime = 0;
	private int currentGhostGridX = 0;
	private int currentGhostGridY = 0;
	private int nextGhostGridX = 0;
	private int nextGhostGridY = 0;
	/**
	 * Pixel position from grid position: x = (gridX - 3) * 20 - 2, y = gridY * 20 - 6. For grid
	 * (16, 14) this gives (258, 274). The same formula appears again in moveGhost and
	 * stepBackToGrid, so all three must change together.
	 */
	private double ghostPixX = (currentGhostGridX - 3) * 20 -2;
	private double ghostPixY = currentGhostGridY* 20 - 6;
	private double raiseGhostPixX = 0;
	private double raiseGhostPixY = 0;
	private double ghostSpeed = 2;
	private double ghostCurrentRunLength = 0;
	private double ghostMaxRunLength = 20;
	private int iterator = 0;
	private int ghostAnimationCounter = 0;
	private int recoverTime = 0;
	private int hitBoxW = 24;
	private int hitBoxH = 32;


	/**
	 * Ghost constructor including basic information for the afterwards initialized ghosts
	 *
	 * @param name                Name of the Ghost
	 * @param canvas              Canvas of the current Screen
	 * @param gc                  Gc of the current Canvas
	 * @param hero                Objekt of the main Character, since the position of the mainCharacter is necessary for the ghost behaviour
	 * @param audio               Audio central used to play the ghost sounds
	 */
	public Ghosts(String name, Canvas canvas, GraphicsContext gc, MainCharacter hero, AudioCentral audio)
	{
		this.name = name;
		this.wallMap = myLevelMap.getLevel1AStarWallMapForGhosts();
		this.mapNodeList = myLevelMap.getLevel1ChoosableMapNodesForGhosts();
		this.mapNodesNW = myLevelMap.getLevel1QuadrantNodesForGhostsNW();
		this.mapNodesNE = myLevelMap.getLevel1QuadrantNodesForGhostsNE();
		this.mapNodesSW = myLevelMap.getLevel1QuadrantNodesForGhostsSW();
		this.mapNodesSE = myLevelMap.getLevel1QuadrantNodesForGhostsSE();

		this.canvas = canvas;
		this.gc = gc;
		this.hero = hero;
		this.audio = audio;
		switch(name) {
			case "RED" :
				ghostStartMaxTime = 5;
				break;
			case "PINK" :
				ghostStartMaxTime = 25;
				break;
			case "BLUE" :
				ghostStartMaxTime = 65;
				break;
			case "ORANGE" :
				ghostStartMaxTime =105;
				break;
		}
	}

	/**
	 * Coordinates and manages the exact and effective movement of the ghosts. While preparing or recovering the
	 * method just counts the time which has passed. If the ghost moves, a new path step is chosen whenever the
	 * previous step is finished, and the ghost is moved up, down, right or left towards the next grid field.
	 */
	public void moveGhost() {
		// Called once per tick. One grid step takes ghostMaxRunLength / ghostSpeed ticks: 20 / 2 =
		// 10 ticks at normal speed, and about 4 ticks when eaten (6, 12, 18, 24 >= 20).
		switch (myGhostMode) {
			case WAIT:
				break;
			case PREPARE:
				if(ghostStartTime < ghostStartMaxTime) {
					ghostStartTime++;
				} else {
					// The start delay counts up first. Only after that does a ghost sitting
					// between two fields walk back half a field before it hunts.
					if(isPlacedBetweenTwoGridFields) {
						// The run length is reset only when the backstep starts, so stepBackToGrid
						// can add up its half step over several ticks.
						if(!ghostAutomaticRun) {
							ghostAutomaticRun = true;
							ghostCurrentRunLength = 0;
						}
						stepBackToGrid();
					} else {
						ghostCurrentRunLength = 0;
						myGhostMode = GhostModes.HUNT;
					}
				}
				break;
			case HUNT:
			case AFRAID:
			case EATEN:
				// A new step is planned only once the previous one has finished. Before planning,
				// the pixel position is snapped to the current grid field, so speeds that do not
				// divide 20 exactly (like 6) cannot build up drift.
				if(!ghostAutomaticRun) {
					ghostPixX = (currentGhostGridX - 3) * 20 -2;
					ghostPixY = currentGhostGridY* 20 - 6;
					calculatePathAndSpeed();
					tryToFollowPath();
					ghostAutomaticRun = true;
					ghostCurrentRunLength = 0;
				}
				// The step that was just chosen is applied in the same tick. When the route ends,
				// tryToFollowPath sets no new raise values, so the ghost keeps still while the run
				// length still grows, and the next tick plans a new route.
				automaticMovementIfNeeded(canvas, gc);
				behaviourAfterAutomaticMovement();
				break;
			case SCATTER:
				break;
			// Counts down from the 150 set when an eaten ghost reaches home. The check is for
			// exactly zero, so entering RECOVER with recoverTime at 0 or below would never leave
			// this mode.
			case RECOVER:
				recoverTime--;
				if(recoverTime == 0) {
					audio.playGhostRegenerate();
					// After regenerating, the ghost goes back to AFRAID while the hero is still in
					// power mode, and otherwise to HUNT.
					if(hero.isPowerMode()) {
						myGhostMode = GhostModes.AFRAID;
					} else {
						myGhostMode = GhostModes.HUNT;
					}
				}
				break;
		}
	}

	/**
	 * With this method the path and therefor the needed speed can be calculated
	 */
	private void calculatePathAndSpeed() {
		// The route is computed only once and kept until it has been walked to its end or
		// hasARoute is cleared from outside. A mode change therefore only takes effect on the next
		// route.
		if(!hasARoute) {
			map2d = new Grid2d(wallMap,false);
			// In SCATTER, dest stays {0, 0}. In practice moveGhost never calls this method in
			// SCATTER mode.
			int[] dest = new int[2];
			switch (myGhostMode) {
				case HUNT:
					ghostSpeed = 2;
					dest = calculateHuntPathDestination();
					break;
				case SCATTER:
					break;
				case AFRAID:
					ghostSpeed = 2;
					dest = calculatePanicPathDestination();
					break;
				case EATEN:
					ghostSpeed = 6;
					dest = calculateHomePathDestination();
					break;
			}
			// The route runs from the current field to the destination. tryToFollowPath treats
			// index 0 as the ghost's own field.
			route = map2d.findPath(currentGhostGridX, currentGhostGridY, dest[0], dest[1]);
			hasARoute = true;
			// The iterator starts at 0 because route.get(iterator + 1) is read as the next field.
			iterator = 0;
		}
	}

	/**
	 * This method returns the grid coordinates of the ghosts starting point
	 *
	 * @return int[] with the x and y coordinat of the ghosts starting point
	 */
	private int[] calculateHomePathDestination() {
		int[] dest = new int[2];
		// RED and BLUE return to column 16, the others to column 17, all in row 14, so the ghosts
		// do not share one home field.
		if(name.equals("RED") || name.equals("BLUE")){
			dest[0] = 16;
		} else {
			dest[0] = 17;
		}
		dest[1] = 14;
		return dest;
	}

	/**
	 * This method calculates a random field on the GameField to let the ghost run there from their panic state
	 *
	 * @return int[] with the x and y coordinat of the calculated destination
	 */
	private int[] calculatePanicPathDestination() {
		int[] dest = new int[2];
		int i = 0;
		// This picks a uniform random index in 0 to size-1. An empty node list would make get()
		// throw.
		i = (int) Math.floor(Math.random() * mapNodeList.size());
		dest  = mapNodeList.get(i);
		return dest;
	}

	/**
	 * This method calculates the hunt destination depending on which of the different ghost characters this is and
	 * gives it back as an int[].
	 *
	 * @return int[] with the x and y coordinat of the calculated destination
	 */
	private int[] calculateHuntPathDestination() {
		int[] dest = new int[2];
		int i = 0;
		switch (name) {
			case "RED":
				dest[0] = hero.getCurrentMainCharGridX();
				dest[1] = hero.getCurrentMainCharGridY();
				// The target column is clamped to the range 4 to width-5, so the pathfinder is
				// never asked for the outermost columns.
				if(dest[0] < 4){
					dest[0] = 4;
				}
				if(dest[0] > wallMap[0].length - 5){
					dest[0] = wallMap[0].length - 5;
				}
				break;
			case "PINK":
				double sector = 0;
				// The map is split in half using integer division. A hero exactly on the middle
				// column or row counts as west or north.
				if(hero.getCurrentMainCharGridX() <= wallMap[0].length / 2 && hero.getCurrentMainCharGridY() <= wallMap.length / 2){
					sector = 1; //NW
				} else if(hero.getCurrentMainCharGridX() > wallMap[0].length / 2 && hero.getCurrentMainCharGridY() <= wallMap.length / 2) {
					sector = 2; //NE
				} else if(hero.getCurrentMainCharGridX() <= wallMap[0].length / 2 && hero.getCurrentMainCharGridY() > wallMap.length / 2) {
					sector = 3; //SW
				} else {
					sector = 4; //SE
				}
				// PINK aims at a random node in the quadrant the hero is in, not at the hero
				// itself.
				if(sector == 1) {
					i = (int) Math.floor(Math.random() * mapNodesNW.size());
					dest = mapNodesNW.get(i);
				} else if(sector == 2) {
					i = (int) Math.floor(Math.random() * mapNodesNE.size());
					dest = mapNodesNE.get(i);
				} else if(sector == 3) {
					i = (int) Math.floor(Math.random() * mapNodesSW.size());
					dest = mapNodesSW.get(i);
				} else if(sector == 4) {
					i = (int) Math.floor(Math.random() * mapNodesSE.size());
					dest = mapNodesSE.get(i);
				}
				break;
			case "BLUE":
				int distX = Math.abs(hero.getCurrentMainCharGridX() - currentGhostGridX);
				int distY = Math.abs(hero.getCurrentMainCharGridY() - currentGhostGridY);
				// BLUE chases the hero directly while the Manhattan distance is at most 16 fields.
				// For example, a distance of 5 in x plus 11 in y gives 16 and still counts as
				// chasing.
				if(distX + distY <= 16) {
					dest[0] = hero.getCurrentMainCharGridX();
					dest[1] = hero.getCurrentMainCharGridY();
					if(dest[0] < 4){
						dest[0] = 4;
					}
					if(dest[0] > wallMap[0].length - 5){
						dest[0] = wallMap[0].length - 5;
					}
				}
				else {
					// When farther away, BLUE targets the quadrant after the hero's in the order
					// NW, NE, SW, SE, wrapping around. For a hero in NW, sector becomes 2, so the
					// target is a node in NE.
					sector = 0;
					if(hero.getCurrentMainCharGridX() <= wallMap[0].length / 2 && hero.getCurrentMainCharGridY() <= wallMap.length / 2){
						sector = 2; //NW
					} else if(hero.getCurrentMainCharGridX() > wallMap[0].length / 2 && hero.getCurrentMainCharGridY() <= wallMap.length / 2) {
						sector = 3; //NE
					} else if(hero.getCurrentMainCharGridX() <= wallMap[0].length / 2 && hero.getCurrentMainCharGridY() > wallMap.length / 2) {
						sector = 4; //SW
					} else {
						sector = 1; //SE
					}
					if(sector == 1) {
						i = (int) Math.floor(Math.random() * mapNodesNW.size());
						dest = mapNodesNW.get(i);
					} else if(sector == 2) {
						i = (int) Math.floor(Math.random() * mapNodesNE.size());
						dest = mapNodesNE.get(i);
					} else if(sector == 3) {
						i = (int) Math.floor(Math.random() * mapNodesSW.size());
						dest = mapNodesSW.get(i);
					} else if(sector == 4) {
						i = (int) Math.floor(Math.random() * mapNodesSE.size());
						dest = mapNodesSE.get(i);
					}
				}
				break;
			case "ORANGE":
				// ORANGE wanders to any random choosable node, regardless of where the hero is.
				i = (int) Math.floor(Math.random() * mapNodeList.size());
				dest  = mapNodeList.get(i);
				break;
		}
		return dest;
	}

	/**
	 * This method lets the ghost follow the path by moving them horizontal or vertical to the next position.
	 * If the end of the route is reached, the route is reset and an eaten ghost starts recovering. This method is
	 * part of the general movement of the ghost and is wrapped by the moveGhost() method
	 */
	private synchronized void tryToFollowPath() {
		try {
			if (hasARoute) {
				// While a next node exists, one unit step toward it is set up. Only exactly
				// horizontal or vertical neighbours are accepted; for anything else the direction
				// and raise values stay as they were and only the message is printed.
				if (iterator < route.size() - 1) {
					Grid2d.MapNode nextNode = route.get(iterator + 1);
					if(nextNode.getX() > currentGhostGridX && nextNode.getY() == currentGhostGridY){
						ghostMoveDir = "RIGHT";
						raiseGhostPixX = ghostSpeed;
						raiseGhostPixY = 0;
						nextGhostGridX = currentGhostGridX + 1;
						nextGhostGridY = currentGhostGridY;
					} else if(nextNode.getX() < currentGhostGridX && nextNode.getY() == currentGhostGridY){
						ghostMoveDir = "LEFT";
						raiseGhostPixX = -ghostSpeed;
						raiseGhostPixY = 0;
						nextGhostGridX = currentGhostGridX - 1;
						nextGhostGridY = currentGhostGridY;
					} else if(nextNode.getY() > currentGhostGridY && nextNode.getX() == currentGhostGridX){
						ghostMoveDir = "DOWN";
						raiseGhostPixX = 0;
						raiseGhostPixY = ghostSpeed;
						nextGhostGridX = currentGhostGridX;
						nextGhostGridY = currentGhostGridY + 1;
					} else if(nextNode.getY() < currentGhostGridY && nextNode.getX() == currentGhostGridX){
						ghostMoveDir = "UP";
						raiseGhostPixX = 0;
						raiseGhostPixY = -ghostSpeed;
						nextGhostGridX = currentGhostGridX;
						nextGhostGridY = currentGhostGridY - 1;
					} else {
						System.out.println("FEHLER BEIM PFAD");
					}
					// This advances even when the next node was not a neighbour, so a broken route
					// still reaches its end.
					iterator++;
				} else if (iterator == route.size() - 1) {
					iterator = 0;
					hasARoute = false;
					// An eaten ghost that has arrived home changes to RECOVER for 150 ticks.
					if(myGhostMode.equals(GhostModes.EATEN)) {
						myGhostMode = GhostModes.RECOVER;
						recoverTime = 150;
					}
				}
			}
		} catch (Exception e){
			System.out.println("Hier geht es schief");
		}
	}

	/**
	 * If the ghost has to make a longer move to the destination point the method just adds the constant and
	 * calculated speed to the current position.
	 */
	private void automaticMovementIfNeeded(Canvas canvas, GraphicsContext gc) {
		if(ghostAutomaticRun) {
			ghostPixX += raiseGhostPixX;
			ghostPixY += raiseGhostPixY;
			// The run length grows by the speed even when both raise values are 0, so a step
			// always ends after the same number of ticks.
			ghostCurrentRunLength += ghostSpeed;
		}
	}

	/**
	 * This method check if the length of the current move is as high as the assigned length of the move, which is
	 * equal to the distance between two gridflieds. If this length is reached the game coordinates are updated,
	 * the movement is reset and the automatic run is ended for the next iteration.
	 */
	private void behaviourAfterAutomaticMovement() {
		// Uses >= rather than == because the speed does not have to divide 20. With speed 6 the
		// run ends at 24, overshooting by 4 pixels; the snap in moveGhost corrects this.
		if(ghostCurrentRunLength >= ghostMaxRunLength) {
			currentGhostGridX = nextGhostGridX;
			currentGhostGridY = nextGhostGridY;
			raiseGhostPixX = 0;
			raiseGhostPixY = 0;
			this.ghostAutomaticRun = false;
		}
	}

	/**
	 * If the ghosts are preparing but placed between two gridfields, the ghost has to make an animated backstep.
	 * The position of the ghost on the canvas will be changed by speed and multiplicated by -1 if the ghost's
	 * color is red or dodgerblue. The ghost is placed at the center of the grid again, so his movement back is
	 * half the distance of the move from a grid field to another. If the run is finished the ghost is placed at his
	 * game grid coordinates as well as the canvas pixelcoordinates and switches to the hunt mode.
	 */
	private void stepBackToGrid() {
		// The backstep goes left for red and dodgerblue and right for every other color. These
		// names must match the strings passed to setColor.
		raiseGhostPixX = ghostSpeed;
		if(color.equals("red") || color.equals("dodgerblue")) {
			raiseGhostPixX *= -1;
		}
		raiseGhostPixY = 0;
		ghostPixX += raiseGhostPixX;
		ghostCurrentRunLength += ghostSpeed;
		// Half a field is 10 pixels, which is 5 ticks at speed 2. After that the ghost snaps to
		// its grid pixel position.
		if(ghostCurrentRunLength >= ghostMaxRunLength/2) {
			raiseGhostPixX = 0;
			raiseGhostPixY = 0;
			ghostCurrentRunLength = 0;
			this.ghostAutomaticRun = false;
			isPlacedBetweenTwoGridFields = false;
			ghostPixX = (currentGhostGridX - 3) * 20 -2;
			ghostPixY = currentGhostGridY* 20 - 6;
			// The ghost switches straight to HUNT with ghostAutomaticRun cleared, so the next tick
			// plans a route from the current field.
			myGhostMode = GhostModes.HUNT;

		}
	}

	//Getter
	/**
	 * This method returns the value of the color of the ghost, like redorblue
	 *
	 * @return String with the color redorblue
	 */
	public String getColor() { return color; }

	/**
	 * This method returns the ghostAnimationCounter which is necessary to animate the ghosts during runtime
	 *
	 * @return int with ghostAnimationCounter
	 */
	public int getGhostAnimationCounter() { return ghostAnimationCounter; }

	/**
	 * This method returns the ghosts x gamecoordinate value of the grid fields
	 *
	 * @return int with the state
	 */
	public int getCurrentGhostGridX() { return currentGhostGridX; }

	/**
	 * This method returns the ghosts y gamecoordinate value of the grid fields
	 *
	 * @return int with the state
	 */
	public int getCurrentGhostGridY() { return currentGhostGridY; }

	/**
	 * This method returns the ghosts x canvas coordinate
	 *
	 * @return double with the x pixel coordinate
	 */
	public double getGhostPixX() {
		return ghostPixX;
	}

	/**
	 * This method returns the ghosts y canvas coordinate
	 *
	 * @return double with the y pixel coordinate
	 */
	public double getGhostPixY() {
		return ghostPixY;
	}

	//Setters
	/**
	 * This method sets the value of the color of the ghost, like red or blue
	 *
	 * @param color which is used to set the given color
	 */
	public void setColor(String color) { this.color = color; }

	/**
	 * This method sets the ghostAnimationCounter to the given value
	 *
	 * @param ghostAnimationCounter which is the new ghostAnimationCounter as an int
	 */
	public void setGhostAnimationCounter(int ghostAnimationCounter) { this.ghostAnimationCounter = ghostAnimationCounter; }

	/**
	 * This method sets the ghostGridCoordinateX to the given value
	 *
	 * @param ghostGridCoordinateX which is the new ghostGridCoordinateX as an int
	 */
	public void setCurrentGhostGridX(int ghostGridCoordinateX) { this.currentGhostGridX = ghostGridCoordinateX; }

	/**
	 * This method sets the ghostGridCoordinateY to the given value
	 *
	 * @param ghostGridCoordinateY which is the new ghostGridCoordinateY as an int
	 */
	public void setCurrentGhostGridY(int ghostGridCoordinateY) { this.currentGhostGridY = ghostGridCoordinateY; }

	/**
	 * This method sets the given x value of pixelcoordinates to ghostPixelX
	 *
	 * @param ghostPixelCoordinateX which is a double that is set to ghostPixelX
	 */
	public void setGhostPixX(double ghostPixelCoordinateX) {
		this.ghostPixX = ghostPixelCoordinateX;
	}

	/**
	 * This method sets the given y value of pixelcoordinates to ghostPixelY
	 *
	 * @param ghostPixelCoordinateY which is a double that is set to ghostPixelY
	 */
	public void setGhostPixY(double ghostPixelCoordinateY) {
		this.ghostPixY = ghostPixelCoordinateY;
	}

	/**
	 * This method returns the isPlacedBetweenTwoGridFields as boolean
	 *
	 * @return boolean isPlacedBetweenTwoGridFields
	 */
	public boolean isPlacedBetweenTwoGridFields() { return isPlacedBetweenTwoGridFields; }

	/**
	 * This method sets whether the character is placed between two grid tiles or not
	 *
	 * @param boolIsPlacedBetweenTwoGridFields which is the boolean that is set to isPlacedBetweenTwoGridFields
	 */
	public void setPlacedBetweenTwoGridFields(boolean boolIsPlacedBetweenTwoGridFields) {
		this.isPlacedBetweenTwoGridFields = boolIsPlacedBetweenTwoGridFields;
	}

	/**
	 * This method returns the ghostMoveDir as String where the ghosts will go
	 *
	 * @return String ghostDir which values can be up,down,left,right
	 */
	public String getGhostMoveDir() {
		return ghostMoveDir;
	}

	/**
	 * This method returns the current ghostMode
	 *
	 * @return GhostModes with the current mode
	 */
	public GhostModes getGhostMode() {
		return myGhostMode;
	}

	/**
	 * This method sets the value of the ghost move direction, like up, down, left or right
	 *
	 * @param ghostMoveDir which is used to set the given dir
	 */
	public void setGhostMoveDir(String ghostMoveDir) { this.ghostMoveDir = ghostMoveDir; }

	/**
	 * This method sets the value of the ghostMode, like to WAIT or HUNT
	 *
	 * @param ghostMode, which is used to set the current given ghostMode
	 */
	public void setGhostMode(GhostModes ghostMode) { this.myGhostMode = ghostMode; }

	/**
	 * This method sets the by param given boolean to hasARoute to reset the process fo the given route
	 *
	 * @param hasARoute boolean, which is used to set the hasARoute value
	 */
	public void setHasARoute(boolean hasARoute) { this.hasARoute = hasARoute; }

	/**
	 * This method returns the name of the ghost
	 *
	 * @return String with the name of the ghost
	 */
	public String getName() { return name; }

	/**
	 * This method returns the hitBoxW as int
	 *
	 * @return int hitBoxW
	 */
	public int getHitBoxW() { return this.hitBoxW; }

	/**
	 * This method returns the hitBoxH as int
	 *
	 * @return int hitBoxH
	 */
	public int getHitBoxH() { return this.hitBoxH; }

	/**
	 * This method sets the value of ghostAutomaticRun to the boolean
	 *
	 * @param ghostAutomaticRun the boolean that is set to ghostAutomaticRun
	 */
	public void setGhostAutomaticRun(boolean ghostAutomaticRun) {
		this.ghostAutomaticRun = ghostAutomaticRun;
	}

	/**
	 * This method sets the value of ghostStartTime to the value
	 *
	 * @param value from the integer as value
	 */
	public void setGhostStartTime(int value) {this.ghostStartTime = value;}

	/**
	 * An Enum for the different modes of the ghosts
	 */
	public enum GhostModes {
		WAIT,
		PREPARE,
		HUNT,
		SCATTER,
		AFRAID,
		EATEN,
		RECOVER
	}

}
