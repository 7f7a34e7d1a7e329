package gui;

import gamelogic.DotCollector;
import gamelogic.GameEvents;
import gamelogic.Ghosts;
import gamelogic.LevelMaps;
import gamelogic.MainCharacter;

import javafx.animation.AnimationTimer;
import javafx.application.Platform;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.canvas.Canvas;
import javafx.scene.canvas.GraphicsContext;
import javafx.scene.control.Alert;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.effect.Glow;
import javafx.scene.input.KeyEvent;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.BorderPane;
import javafx.scene.text.Text;

/**
 * Controller for the FXML view. Builds the game objects and runs one AnimationTimer that drives
 * both the start screen and the game.
 */
public class JAPCController {
	public static boolean godMode = false;	//Indicates if godmode (invincible character) is on.
	
	@FXML
    private BorderPane root;

    @FXML
    private Canvas canvas;
    
    @FXML
    private Label labelScore, labelLifes;
    
    //Start-Screen    
    @FXML
    private AnchorPane titlePane;
    
    @FXML
    private Text titleJ, titleA, titleP, titleC;

    @FXML
    private Button btnStart;
    
    private GraphicsContext gc;
    private String keyCode;    
    private LevelMaps myLevelMap;
    private CanvasDrawer myCanvasDrawer;
    private MainCharacter myCharacter;
	private Ghosts ghostRed, ghostOrange, ghostPink, ghostBlue;
	private GameEvents gameEvents;
	private DotCollector myDotCollector;
	
	public static int gameScore = 0;
	/**
	 * This runs before the constructor body, when gameEvents is still null, so AudioCentral always
	 * receives null here.
	 */
	public AudioCentral audio = new AudioCentral(gameEvents);	// Another class to handle all sound aspects.
	
	private Glow glowJ = new Glow(0), glowA = new Glow(0),
				 glowP = new Glow(0), glowC = new Glow(0) ;	//Glow-effect for the glowing title-letters of the start-screen.
	
	private int titleGlowTimer = 0;			// Timer variable for the glowing-letter effect while on the start-screen.
	private boolean gameStarted = false;	// Main switch for the whole game: true = main-game is running, false = start-screen!
    
	/**
	 * AnimationTimer.handle runs once per JavaFX frame, about 60 times a second.
	 */
	AnimationTimer mainGameTimer;			// Main Timer - is running both screens!
	private int secretCount = 0;			// Counts presses of the reset button for the god mode cheat.

    @FXML
    void exitAction(ActionEvent event) {
    	Platform.exit();
    }

	/**
	 * Method for the start-button to start the game and hide the start-screen.
	 * 
	 * @param event
	 */
	@FXML
    void gameStartAction(ActionEvent event) {
		gameStarted = true;
		// Without focus on the canvas, key presses would not reach the game after the button is
		// clicked.
		titlePane.setStyle("visibility: hidden;");
		canvas.requestFocus();
    }
	
	/**
	 * Changes the style of the start button when the mouse cursor enters it.
	 * 
	 * @param event
	 */
    @FXML
    void btnEnterAction(MouseEvent event) {
    	btnStart.setStyle("-fx-font-family: verdana; -fx-font-size: 54px; -fx-background-color: black; -fx-border-color: white; -fx-border-radius: 10; -fx-border-width: 3;");		//Increased size significantly.
    }

    /**
     * Changes the style of the button while exiting it.
     * 
     * @param event
     */
    @FXML
    void btnLeaveAction(MouseEvent event) {
    	btnStart.setStyle("-fx-background-color: black; -fx-border-color: white; -fx-border-radius: 10; -fx-border-width: 3;");
    }

    /**
     * Shows an information window about the game.
     * 
     * @param event
     */
    @FXML
    void aboutAction(ActionEvent event) {
    	System.out.println("Test");
    	Alert alert = new Alert(Alert.AlertType.INFORMATION);
    	alert.setTitle("Information!");
    	alert.setHeaderText("JAPC - Just Another Pac-Man Clone, Version v1.1");
    	alert.setContentText("Developed by Alex Sample as part of a further education project at cimdata academy in Berlin.");
    	alert.showAndWait();
    }

	public void timedEventsMainControl() {
		mainGameTimer = new AnimationTimer() {
	        @Override
	        public void handle(long now) {
	        	glowingTitleLetters();		//Letter-glowing effect for the start-screen's title.
	        	if(gameStarted) {
	        		gameEvents.gettingStarted();
	        		
		        	myCanvasDrawer.chooseBlendMode();
	        		
	        		// Once the game is won, the background and map are no longer drawn, so the
	        		// winning screen is not painted over.
	        		if(!gameEvents.isGewonnen()) {	//Hatte ich schon einen Bildschirm, so habe ich gewonnen, das ist ja ein Endscreen anstatt der Hitnergrundfarbe.
	        			myCanvasDrawer.drawBackGround();
	        			myCanvasDrawer.drawLevelMap(myLevelMap.getLevel1());
	        		}
		        								
					// Movement, dot collection, power mode and collisions run only while nothing
					// is paused and the game is not won. Drawing below still runs while paused, so
					// the frame stays visible.
					if(!gameEvents.isPauseSomeGameEvents() && !gameEvents.isGewonnen()) {
						myCharacter.moveCharacter(myLevelMap.getLevel1(), keyCode);			//obviously the main character simply gets moved, that happens here.
						myDotCollector.collectSimpleDotIfFound();
						myDotCollector.collectPowerDotIfFound();
				        ghostBlue.moveGhost();
						ghostRed.moveGhost();
						ghostPink.moveGhost();
						ghostOrange.moveGhost();
							
				        gameEvents.handlePowerMode();
				        gameEvents.collisionHandling();
					}
						
					if(!gameEvents.isGewonnen()) {
						gameEvents.handlePotentialLoosingLife();
						myCanvasDrawer.drawMainCharacter(myCharacter);
				        myCanvasDrawer.drawGhostCharacter(ghostBlue);
						myCanvasDrawer.drawGhostCharacter(ghostRed);
						myCanvasDrawer.drawGhostCharacter(ghostPink);
						myCanvasDrawer.drawGhostCharacter(ghostOrange);
					}
					 				
					// Runs every frame in every state. Whether anything happens is decided inside
					// the method, as its name suggests.
					gameEvents.initialiseGhostsAtGameStartIfNeeded();
					labelScore.setText(String.valueOf(gameScore));
					labelLifes.setText(String.valueOf(myCharacter.getLives()));
					
					if(gameEvents.isGameOver())
						myCanvasDrawer.writeGameOverIfNecessary();
					
					if(gameEvents.isGewonnen())
						myCanvasDrawer.showWinningScreen();						
	        	}
	        }
		};
		mainGameTimer.start();		
	}
	
	/**
	 * Method for making the title-letters of the start-screen glow.
	 */
	private void glowingTitleLetters() {
		if(!gameStarted) {
	    	// The glow cycle lasts 120 frames, and each letter lights for about 30 of them. At 60
	    	// frames per second, J, A, P and C each glow for about half a second in turn.
	    	if(this.titleGlowTimer >= 120)
	    		titleGlowTimer = 0;
	    	if(titleGlowTimer > 90) { 
		    	glowJ.setLevel(0.0f);
		    	glowA.setLevel(0.0f);
		    	glowP.setLevel(0.0f);
		    	glowC.setLevel(1.0f);
	    	}else if (titleGlowTimer > 60) {
		    	glowJ.setLevel(0.0f);
		    	glowA.setLevel(0.0f);
		    	glowP.setLevel(1.0f);
		    	glowC.setLevel(0.0f);
	    	} else if (titleGlowTimer > 30) {
		    	glowJ.setLevel(0.0f);
		    	glowA.setLevel(1.0f);
		    	glowP.setLevel(0.0f);
		    	glowC.setLevel(0.0f);
	    	} else {
		    	glowJ.setLevel(1.0f);
		    	glowA.setLevel(0.0f);
		    	glowP.setLevel(0.0f);
		    	glowC.setLevel(0.0f);
	    	}		
	    	titleGlowTimer++;
		}
	}
	
	/**
	 * If secretCount reaches the value of 10 the game activates God Mode, sends a nice "warning" message window and asks the
	 * user to proceed his game with invincible-character.
	 * 
	 * @param event
	 */
    @FXML
    void resetAction(ActionEvent event) {
    	secretCount++;
    	// Checks with >= rather than ==, so every press from the tenth on shows the cheat alert
    	// again instead of the reset message.
    	if(secretCount >= 10) {
    		godMode = true;
	        Alert alert = new Alert(Alert.AlertType.WARNING);
	        alert.setTitle("Cheat activated!");
	        alert.setHeaderText("Godmode now activated!");
	        alert.setContentText("Your game character is invincible now \u2013 cheater!");  
	        alert.showAndWait();
	        return;
    	}
    	
        Alert alert = new Alert(Alert.AlertType.WARNING);
        alert.setTitle("Reset failed!");
        alert.setHeaderText("Reset option not aviable.");
        alert.setContentText("The reset function hasn't been implemented yet. Sorry! Please restart the game instead.");  
        alert.showAndWait();
    }
	
	/**
	 * Has to be public for other classes to check it for true.
	 * @return True if God Mode is activated (by pressing the reset-button 10x), false if it is not!
	 */
	public boolean isGodMode() {
		return godMode;
	}
	
    @FXML
    void initialize() {
    	//Effects for the glowing title
    	titleJ.setEffect(glowJ);
    	titleA.setEffect(glowA);
    	titleP.setEffect(glowP);
    	titleC.setEffect(glowC);
    	// Called once here so the first letter already glows before the timer's first frame.
    	glowingTitleLetters();
    	
    	//Declaration of needed instances, pretty much game object publishes itself, here:
    	gc = canvas.getGraphicsContext2D();
    	gc.clearRect(0,0,canvas.getWidth(), canvas.getHeight());
    	
    	myLevelMap = new LevelMaps();
    	myCharacter = new MainCharacter();
    	ghostRed = new Ghosts("RED", canvas, gc, myCharacter, audio);
    	ghostOrange = new Ghosts("ORANGE", canvas, gc, myCharacter, audio);
    	ghostPink = new Ghosts("PINK", canvas, gc, myCharacter, audio);
    	ghostBlue = new Ghosts("BLUE", canvas, gc, myCharacter, audio);
    	// gameEvents must exist before the drawer and the DotCollector that take it. It has to be
    	// set before the timer started below fires its first frame.
    	gameEvents = new GameEvents(audio, myCharacter, ghostRed, ghostBlue, ghostPink, ghostOrange);
    	gameEvents.initGhosts();
    	myCanvasDrawer = new CanvasDrawer(canvas, gc, gameEvents, myCharacter);
	   
        //Starts the timed events of the game. 
        timedEventsMainControl();
        
        //Initialisation of the configuration for the DotCollector-Class.
        myDotCollector = new DotCollector(audio, myCharacter, myLevelMap.getLevel1(), gameEvents, myLevelMap);
		        
        root.addEventHandler(KeyEvent.KEY_PRESSED, e -> {
        					 // Only the character receives the key. The controller's keyCode field
        					 // is never set here, so the branches below compare a null field, and
        					 // their bodies are empty anyway.
        					 myCharacter.setKeyCode(e.getCode().toString());
        					 if(keyCode == "UP" || keyCode == "W") {
         						 
         					 } else if (keyCode == "LEFT" || keyCode == "A") {
         					 
         					 } else if (keyCode == "DOWN" || keyCode == "S") {
         						 
         					 } else if (keyCode == "RIGHT") {
        					 
         					 }
        });
        root.addEventHandler(KeyEvent.KEY_RELEASED, e -> {
        });

        root.addEventHandler(KeyEvent.KEY_TYPED, e ->{
        });
    }
}
