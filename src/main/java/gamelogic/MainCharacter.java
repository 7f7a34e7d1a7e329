/*
 * Moves the player character across the level grid one square at a time while tracking its pixel
 * position for drawing. Each moveCharacter call is one step. When no run is in progress, it reads
 * the key stored by setKeyCode, takes that direction if the square that way is open, and starts a
 * run. The run then adds 2 pixels per call until 20 pixels, one square, are covered. At that point
 * the grid position advances and the tunnel wrap is applied. Power mode, invincibility and lives
 * are only stored here, for other code to read and set.
 */
package gamelogic;

public class MainCharacter {
    private String keyCode;
    private int currentMainCharGridX = 16;
    private int currentMainCharGridY = 23;
    private int nextMainCharGridX = 16;
    private int nextMainCharGridY = 23;
    /**
     * Pixel position comes from the grid position: the x formula drops the first 3 map columns,
     * and both axes are shifted 6 pixels up and left. At the start square (16, 23) this gives x =
     * 13*20-6 = 254 and y = 23*20-6 = 454.
     */
    private double mainCharPixX = (currentMainCharGridX - 3) * 20 - 6;
    private double mainCharPixY = (currentMainCharGridY * 20) - 6;
    private double raiseMainCharPixX = 0; // pixel change on x per move step
    private double raiseMainCharPixY = 0; // pixel change on y per move step
    private int hurtBoxW = 28;
    private int hurtBoxH = 28;
    private double mainCharSpeed = 2;
    /**
     * Pixels covered since the current run began. It is reset to 0 at each new run and compared
     * against mainCharMaxRunLength to decide when the next square is reached.
     */
    private double mainCharCurrentRunLength = 0;
    // a map square is 20 pixels, so one square is crossed in 10 move steps of 2 pixels
    private double mainCharMaxRunLength = mainCharSpeed * 10;
    /**
     * True while the character is between two squares. Input is read only when it is false, so a
     * key press cannot turn the character mid-square.
     */
    private boolean mainCharAutomaticRun = false;
    private String mainCharMoveDir = "";
    /**
     * Holds the last map square looked up by the direction checks.
     */
    String checkFieldInFront = "";

    // PowerMode and Lives managing:
    private boolean powerMode = false;
    private int powerModeTime = 0;
    private boolean invincible = false;
    /**
     * Starting lives. resetCharacterLocationAndBehaviour restores neither this nor power mode.
     */
    private int lives = 3;


    public MainCharacter(){

    }
    /**
     * One movement step per call; the direction comes from the keyCode field set through
     * setKeyCode. A run starts even when no direction is open, so a blocked character stands still
     * for 10 calls (20 / 2) before input is read again.
     */
    public void moveCharacter(String[][] lvlMap, String keyCode){

        // checking input then checking if movement is possible
        if (mainCharAutomaticRun == false){
            // after the check keep moving automatically into the chosen direction until the next square is reached
            mainCharAutomaticRun = true;
            mainCharCurrentRunLength = 0;
            // Order matters here: the key may only replace the direction if its square is open,
            // and the direction checked next may still be the previous one. So without a valid new
            // key the character keeps going the same way.
            checkIfPathIsFree(lvlMap);
            tryToMoveAfterFirstCheck(lvlMap);
        }
        // prolonging the automatic run length and then finally if the current run length has ended and therefore a new field is reached then check that next field.
        automaticMovementIfNeeded();
        behaviourAfterAutomaticMovement(lvlMap);
    }

    /**
     * Open squares are pellet, energizer, ghost-zone and tunnel tiles. Any other tile leaves
     * mainCharMoveDir unchanged rather than clearing it.
     */
    private void checkIfPathIsFree(String[][] lvlMap) {
        // check the designated key input and look if the next grid square is open to walk into, if so take this as the move direction
        if (keyCode == "UP" || keyCode == "W") {
            checkFieldInFront = lvlMap[currentMainCharGridY - 1][currentMainCharGridX];
            if (checkFieldInFront.equals(".") || checkFieldInFront.equals("o") || checkFieldInFront.equals("x") || checkFieldInFront.equals("z")){
                mainCharMoveDir = "UP";
            }
        } else if (keyCode == "LEFT" || keyCode == "A") {
            checkFieldInFront = lvlMap[currentMainCharGridY][currentMainCharGridX - 1];
            if (checkFieldInFront.equals(".") || checkFieldInFront.equals("o") || checkFieldInFront.equals("x") || checkFieldInFront.equals("z")){
                mainCharMoveDir = "LEFT";
            }
        } else if (keyCode == "DOWN" || keyCode == "S") {
            checkFieldInFront = lvlMap[currentMainCharGridY + 1][currentMainCharGridX];
            if (checkFieldInFront.equals(".") || checkFieldInFront.equals("o") || checkFieldInFront.equals("x") || checkFieldInFront.equals("z")){
                mainCharMoveDir = "DOWN";
            }
        } else if (keyCode == "RIGHT" || keyCode == "D") {
            checkFieldInFront = lvlMap[currentMainCharGridY][currentMainCharGridX + 1];
            if (checkFieldInFront.equals(".") || checkFieldInFront.equals("o") || checkFieldInFront.equals("x") || checkFieldInFront.equals("z")){
                mainCharMoveDir = "RIGHT";
            }
        }
    }

    /**
     * Turns the chosen direction into a per-step pixel change of 2 and a target grid square. If
     * that square is closed, the direction is cleared and the step values stay 0 from the last
     * square reached, so the run moves nothing.
     */
    private void tryToMoveAfterFirstCheck(String[][] lvlMap) {
        switch (mainCharMoveDir){
            case "UP":
                checkFieldInFront = lvlMap[currentMainCharGridY - 1][currentMainCharGridX];
                if (checkFieldInFront.equals(".") || checkFieldInFront.equals("o") || checkFieldInFront.equals("x") || checkFieldInFront.equals("z")){
                    raiseMainCharPixX = 0;
                    raiseMainCharPixY = -mainCharSpeed;
                    nextMainCharGridY = currentMainCharGridY - 1;
                }else{
                    mainCharMoveDir = "";
                }
                break;
            case "DOWN":
                checkFieldInFront = lvlMap[currentMainCharGridY + 1][currentMainCharGridX];
                if (checkFieldInFront.equals(".") || checkFieldInFront.equals("o") || checkFieldInFront.equals("x") || checkFieldInFront.equals("z")){
                    raiseMainCharPixX = 0;
                    raiseMainCharPixY = mainCharSpeed;
                    nextMainCharGridY = currentMainCharGridY + 1;
                }else{
                    mainCharMoveDir = "";
                }
                break;
            case "LEFT":
                checkFieldInFront = lvlMap[currentMainCharGridY][currentMainCharGridX - 1];
                if (checkFieldInFront.equals(".") || checkFieldInFront.equals("o") || checkFieldInFront.equals("x") || checkFieldInFront.equals("z")){
                    raiseMainCharPixX = -mainCharSpeed;
                    raiseMainCharPixY = 0;
                    nextMainCharGridX = currentMainCharGridX - 1;
                }else{
                    mainCharMoveDir = "";
                }
                break;
            case "RIGHT":
                checkFieldInFront = lvlMap[currentMainCharGridY][currentMainCharGridX + 1];
                if (checkFieldInFront.equals(".") || checkFieldInFront.equals("o") || checkFieldInFront.equals("x") || checkFieldInFront.equals("z")){
                    raiseMainCharPixX = mainCharSpeed;
                    raiseMainCharPixY = 0;
                    nextMainCharGridX = currentMainCharGridX + 1;
                }else{
                    mainCharMoveDir = "";
                }
                break;
        }
    }

    /**
     * Runs on every step, including the one that starts a run, so the first call already moves 2
     * pixels and 10 calls reach 20.
     */
    private void automaticMovementIfNeeded() {
        // If automatic run mode is active then add the move speed to the x and y postion's
        if (mainCharAutomaticRun == true){
            mainCharPixX += raiseMainCharPixX;
            mainCharPixY += raiseMainCharPixY;
            // current prolonging the run length
            mainCharCurrentRunLength += mainCharSpeed;
        }
    }

    // Once the max run length (mainCharMaxRunLength) is reached, the previously checked free field is reached,
    // so the current grid position takes over the next one from the calculation before
    private void behaviourAfterAutomaticMovement(String[][] lvlMap) {
        // Because of >=, the square is taken on the 10th call, when 2 has been added ten times to
        // reach exactly 20. The current square then equals the next one until a new run sets
        // another target.
        if (mainCharCurrentRunLength >= mainCharMaxRunLength){
            currentMainCharGridX = nextMainCharGridX;
            currentMainCharGridY = nextMainCharGridY;

            // side teleportation between the left and the right end of the tunnel
            if (currentMainCharGridX == 1){
                currentMainCharGridX = lvlMap[0].length - 2;
                mainCharPixX = (currentMainCharGridX - 3) * 20 - 6;
            }else if (currentMainCharGridX == lvlMap[0].length -2){
                currentMainCharGridX = 1;
                mainCharPixX = (currentMainCharGridX - 3) * 20 - 6;
            }

            // Zeroing the step and ending the run lets the next moveCharacter call read input
            // again.
            raiseMainCharPixX = 0;
            raiseMainCharPixY = 0;
            mainCharAutomaticRun = false;
        }
    }

    /**
     * Returns to the start square and drops any run in progress. Lives, power mode and power time
     * are left as they are, while invincibility is switched off.
     */
    public void resetCharacterLocationAndBehaviour(){
        currentMainCharGridX = 16;
        currentMainCharGridY = 23;
        nextMainCharGridX = 16;
        nextMainCharGridY = 23;
        mainCharPixX = (currentMainCharGridX - 3) * 20 - 6;
        mainCharPixY = (currentMainCharGridY * 20) - 6;
        invincible = false;

        mainCharAutomaticRun = false;
        mainCharMoveDir = "";
        mainCharCurrentRunLength = 0;
        raiseMainCharPixX = 0;
        raiseMainCharPixY = 0;

    }
    public String getKeyCode() {
        return keyCode;
    }

    public void setKeyCode(String keyCode) {
        this.keyCode = keyCode;
    }

    public int getNextMainCharGridX() {
        return nextMainCharGridX;
    }

    public int getNextMainCharGridY() {
        return nextMainCharGridY;
    }

    public double getMainCharPixX() {
        return mainCharPixX;
    }

    public double getMainCharPixY() {
        return mainCharPixY;
    }


    public boolean isPowerMode() {
        return powerMode;
    }

    public void setPowerMode(boolean powerMode) {
        this.powerMode = powerMode;
    }

    public int getPowerModeTime() {
        return powerModeTime;
    }

    public void setPowerModeTime(int powerModeTime) {
        this.powerModeTime = powerModeTime;
    }

    public int getCurrentMainCharGridX() {
        return currentMainCharGridX;
    }

    public int getCurrentMainCharGridY() {
        return currentMainCharGridY;
    }

    public int getHurtBoxW() {
        return hurtBoxW;
    }

    public int getHurtBoxH() {
        return hurtBoxH;
    }

    public int getLives() {
        return lives;
    }

    public void setLives(int lives) {
        this.lives = lives;
    }

    public boolean isInvincible() {
        return invincible;
    }

    public void setInvincible(boolean invincible) {
        this.invincible = invincible;
    }

    /**
     * Changes the grid square only; the pixel position and the next square keep their values.
     */
    public void setCurrentMainCharGridX(int currentMainCharGridX) {
        this.currentMainCharGridX = currentMainCharGridX;
    }

    public void setCurrentMainCharGridY(int currentMainCharGridY) {
        this.currentMainCharGridY = currentMainCharGridY;
    }

    public void setMainCharPixX(double mainCharPixX) {
        this.mainCharPixX = mainCharPixX;
    }

    public void setMainCharPixY(double mainCharPixY) {
        this.mainCharPixY = mainCharPixY;
    }

    public double getMainCharCurrentRunLength() {
        return mainCharCurrentRunLength;
    }

    /**
     * While a run is active, a value of 18 or more ends it on the next step, since 2 is added
     * before the check against 20.
     */
    public void setMainCharCurrentRunLength(double mainCharCurrentRunLength) {
        this.mainCharCurrentRunLength = mainCharCurrentRunLength;
    }

    public String getMainCharMoveDir() {
        return mainCharMoveDir;
    }

    public boolean isMainCharAutomaticRun() {
        return mainCharAutomaticRun;
    }

    public double getMainCharMaxRunLength() {
        return mainCharMaxRunLength;
    }
}
