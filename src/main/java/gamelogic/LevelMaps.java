package gamelogic;

import java.util.ArrayList;

public class LevelMaps {
    private String[][] level1 = {{"9","9","9","D","G","G","G","G","G","G","G","G","G","G","G","G","K","L","G","G","G","G","G","G","G","G","G","G","G","G","C","9","9","9"},
            {"9","9","9","E",".",".",".",".",".",".",".",".",".",".",".",".","6","5",".",".",".",".",".",".",".",".",".",".",".",".","F","9","9","9"},
            {"9","9","9","E",".","4","8","8","3",".","4","8","8","8","3",".","6","5",".","4","8","8","8","3",".","4","8","8","3",".","F","9","9","9"},
            {"9","9","9","E","o","6","x","x","5",".","6","x","x","x","5",".","6","5",".","6","x","x","x","5",".","6","x","x","5","o","F","9","9","9"},
            {"9","9","9","E",".","2","7","7","1",".","2","7","7","7","1",".","2","1",".","2","7","7","7","1",".","2","7","7","1",".","F","9","9","9"},
            {"9","9","9","E",".",".",".",".",".",".",".",".",".",".",".",".",".",".",".",".",".",".",".",".",".",".",".",".",".",".","F","9","9","9"},
            {"9","9","9","E",".","4","8","8","3",".","4","3",".","4","8","8","8","8","8","8","3",".","4","3",".","4","8","8","3",".","F","9","9","9"},
            {"9","9","9","E",".","2","7","7","1",".","6","5",".","2","7","7","3","4","7","7","1",".","6","5",".","2","7","7","1",".","F","9","9","9"},
            {"9","9","9","E",".",".",".",".",".",".","6","5",".",".",".",".","6","5",".",".",".",".","6","5",".",".",".",".",".",".","F","9","9","9"},
            {"9","9","9","B","H","H","H","H","S",".","6","2","8","8","3",".","6","5",".","4","8","8","1","5",".","T","H","H","H","H","A","9","9","9"},
            {"9","9","9","x","x","x","x","x","E",".","6","4","7","7","1",".","2","1",".","2","7","7","3","5",".","F","x","x","x","x","x","9","9","9"},
            {"9","9","9","x","x","x","x","x","E",".","6","5",".",".",".",".",".",".",".",".",".",".","6","5",".","F","x","x","x","x","x","9","9","9"},
            {"9","9","9","x","x","x","x","x","E",".","6","5",".","T","H","U","W","W","V","H","S",".","6","5",".","F","x","x","x","x","x","9","9","9"},
            {"9","9","9","G","G","G","G","G","Q",".","2","1",".","F","x","x","x","x","x","x","E",".","2","1",".","R","G","G","G","G","G","9","9","9"},
            {"9","z","z",".",".",".",".",".",".",".",".",".",".","F","x","x","x","x","x","x","E",".",".",".",".",".",".",".",".",".",".","z","z","9"},
            {"9","9","9","H","H","H","H","H","S",".","4","3",".","F","x","x","x","x","x","x","E",".","4","3",".","T","H","H","H","H","H","9","9","9"},
            {"9","9","9","x","x","x","x","x","E",".","6","5",".","R","G","G","G","G","G","G","Q",".","6","5",".","F","x","x","x","x","x","9","9","9"},
            {"9","9","9","x","x","x","x","x","E",".","6","5",".",".",".",".",".",".",".",".",".",".","6","5",".","F","x","x","x","x","x","9","9","9"},
            {"9","9","9","x","x","x","x","x","E",".","6","5",".","4","8","8","8","8","8","8","3",".","6","5",".","F","x","x","x","x","x","9","9","9"},
            {"9","9","9","D","G","G","G","G","Q",".","2","1",".","2","7","7","3","4","7","7","1",".","2","1",".","R","G","G","G","G","C","9","9","9"},
            {"9","9","9","E",".",".",".",".",".",".",".",".",".",".",".",".","6","5",".",".",".",".",".",".",".",".",".",".",".",".","F","9","9","9"},
            {"9","9","9","E",".","4","8","8","3",".","4","8","8","8","3",".","6","5",".","4","8","8","8","3",".","4","8","8","3",".","F","9","9","9"},
            {"9","9","9","E",".","2","7","3","5",".","2","7","7","7","1",".","2","1",".","2","7","7","7","1",".","6","4","7","1",".","F","9","9","9"},
            {"9","9","9","E","o",".",".","6","5",".",".",".",".",".",".",".","x",".",".",".",".",".",".",".",".","6","5",".",".","o","F","9","9","9"},
            {"9","9","9","N","8","3",".","6","5",".","4","3",".","4","8","8","8","8","8","8","3",".","4","3",".","6","5",".","4","8","M","9","9","9"},
            {"9","9","9","P","7","1",".","2","1",".","6","5",".","2","7","7","3","4","7","7","1",".","6","5",".","2","1",".","2","7","O","9","9","9"},
            {"9","9","9","E",".",".",".",".",".",".","6","5",".",".",".",".","6","5",".",".",".",".","6","5",".",".",".",".",".",".","F","9","9","9"},
            {"9","9","9","E",".","4","8","8","8","8","1","2","8","8","3",".","6","5",".","4","8","8","1","2","8","8","8","8","3",".","F","9","9","9"},
            {"9","9","9","E",".","2","7","7","7","7","7","7","7","7","1",".","2","1",".","2","7","7","7","7","7","7","7","7","1",".","F","9","9","9"},
            {"9","9","9","E",".",".",".",".",".",".",".",".",".",".",".",".",".",".",".",".",".",".",".",".",".",".",".",".",".",".","F","9","9","9"},
            {"9","9","9","B","H","H","H","H","H","H","H","H","H","H","H","H","H","H","H","H","H","H","H","H","H","H","H","H","H","H","A","9","9","9"}
                    };

/* legend (UPPERCASE is used for the walls and lowercase is used for actual ingame ObjectMapSquares):

"9"=empty map
"." = pellet, white dot
"o" = energizer, big white dot
"z" = go through border for pacman

"x" = ghostzone walls (inside walls so ghosts can move freely, but dont need pathing, because they always have to move around them)
"W" = ghosthouse gate

CORNERS:
"A" = right bottom outer
"B"= left bottom outer
"C" = right top outer
"D" = left top outer

"F" = right side outer
"E" = left side outer

"R" = down right inner
"Q" = down left inner
"P" = up left inner
"O" = up right inner

"N" = left side from top inner
"M" = right side from top inner

"S" = down T inner
"U" = up T inner
"T" = near side T inner
"V" = far side T inner

"L" = down corner inner
"K" = down corner sharp
 */

    public String[][] getLevel1() {
        return level1;
    }

    // wall map for the a* pathfinding of the ghosts: -1 is a wall, 1 is walkable.
    public double[][] getLevel1AStarWallMapForGhosts() {
        // Rows are the y axis and columns the x axis, so the result is indexed [y][x] like level1.
        // Column count is taken from row 0, which assumes every row has the same width (34 in
        // level1).
        double[][] wallMapForGhosts = new double[level1.length][level1[0].length];
        for (int i = 0; i < level1.length; i++){
            for (int j = 0; j < level1[0].length; j++){
                String tile = level1[i][j];
                // ghosts can only walk on pellets, energizers, the ghost zone and the ghost house gate
                if (!tile.equals(".") && !tile.equals("o") && !tile.equals("x") && !tile.equals("W")){
                    wallMapForGhosts[i][j] = -1.0;
                }else{
                    wallMapForGhosts[i][j] = 1.0;
                }
            }
        }
        return wallMapForGhosts;
    }
    /**
     * The count lives in a field and starts again from zero on each call, so every call returns the
     * dots level1 holds now. Only "." is counted; energizers "o" are not.
     */
    private int numberOfPellets = 0;
    public int countNumberOfPellets(){
        numberOfPellets = 0;
        for (int i = 0; i < level1.length; i++) {
            for (int j = 0; j < level1[0].length; j++) {
                String tile = level1[i][j];
                if (tile.equals(".")){
                    numberOfPellets++;
                }
            }
        }
        return numberOfPellets;
    }

    // gets all coordinates of pellet and energizer nodes in the upper left quadrant
    public ArrayList<int[]> getLevel1QuadrantNodesForGhostsNW(){
        ArrayList<int[]> choosableMapNodes = new ArrayList<>();
        // Rows 1 to 12 and columns 3 to 15 are the upper left play area inside the outer border.
        // Rows 13 to 15 (the tunnel band) and columns 16 and 17 (the center wall) are left out of
        // every quadrant.
        for (int i = 1; i < 13; i++) {
            for (int j = 3; j < 16; j++) {
                String tile = level1[i][j];
                if (tile.equals(".") || tile.equals("o")){
                    // Coordinates are stored as {x, y}, i.e. {column, row}, the reverse of the
                    // [row][column] order used to read level1.
                    int[] coords = {j, i};
                    choosableMapNodes.add(coords);
                }
            }
        }
        return choosableMapNodes;
    }

    // gets all coordinates of pellet and energizer nodes in the upper right quadrant
    public ArrayList<int[]> getLevel1QuadrantNodesForGhostsNE(){
        ArrayList<int[]> choosableMapNodes = new ArrayList<>();
        for (int i = 1; i < 13; i++) {
            // Columns 18 to 29 stop one column before the right border "F" at column 30. The left
            // quadrants start at column 3, which is the left border "E", so their first column
            // never matches a pellet.
            for (int j = 18; j < 30; j++) {
                String tile = level1[i][j];
                if (tile.equals(".") || tile.equals("o")){
                    int[] coords = {j, i};
                    choosableMapNodes.add(coords);
                }
            }
        }
        return choosableMapNodes;
    }

    // gets all coordinates of pellet and energizer nodes in the lower left quadrant
    public ArrayList<int[]> getLevel1QuadrantNodesForGhostsSW(){
        ArrayList<int[]> choosableMapNodes = new ArrayList<>();
        // Rows 16 to 29 stop before the bottom border row 30.
        for (int i = 16; i < 30; i++){
            for (int j = 3; j < 16; j++) {
                String tile = level1[i][j];
                if (tile.equals(".") || tile.equals("o")){
                    int[] coords = {j, i};
                    choosableMapNodes.add(coords);
                }
            }
        }
        return choosableMapNodes;
    }

    // gets all coordinates of pellet and energizer nodes in the lower right quadrant
    public ArrayList<int[]> getLevel1QuadrantNodesForGhostsSE(){
        ArrayList<int[]> choosableMapNodes = new ArrayList<>();
        for (int i = 16; i < 30; i++) {
            for (int j = 18; j < 30; j++) {
                String tile = level1[i][j];
                if (tile.equals(".") || tile.equals("o")){
                    int[] coords = {j, i};
                    choosableMapNodes.add(coords);
                }
            }
        }
        return choosableMapNodes;
    }

    // returning the coordinates of all pellet and energizer nodes of the whole map.
    public ArrayList<int[]> getLevel1ChoosableMapNodesForGhosts(){
        ArrayList<int[]> choosableMapNodes = new ArrayList<>();
        // Every "." and "o" on the whole map is returned, including those in the tunnel row 14
        // next to the "z" squares.
        for (int i = 0; i < level1.length; i++) {
            for (int j = 0; j < level1[0].length; j++) {
                String tile = level1[i][j];
                if (tile.equals(".") || tile.equals("o")){
                    int[] coords = {j, i};
                    choosableMapNodes.add(coords);
                }
            }
        }
        return choosableMapNodes;
    }

    public void setLevel1(String[][] level1) {
        // The array is stored by reference, not copied, and every method here reads it afterwards.
        // The quadrant bounds are fixed numbers, so a replacement map has to be at least 30 rows
        // by 30 columns.
        this.level1 = level1;
    }
}
