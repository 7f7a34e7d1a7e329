/*
 * Renders the game's visuals onto a JavaFX canvas through one shared GraphicsContext: a black
 * background, the tile map, the main character, ghosts, and the game-over and win screens. Every
 * method draws at once with that context, so fill, stroke, line width, font, effect and blend mode
 * set by one method carry into later drawing until something changes them. chooseBlendMode sets a
 * context-wide blend mode and, at game over, a blur, and writeGameOverIfNecessary clears the blur
 * before writing its text. Game state comes in as arguments and through the stored hero and
 * game-events objects. Only drawGhostCharacter writes back, advancing each ghost's animation
 * counter. drawBackGround is the only full-canvas clear, while showWinningScreen fades earlier
 * frames with a translucent overlay instead.
 */
package gui;

import gamelogic.GameEvents;
import gamelogic.Ghosts;
import gamelogic.MainCharacter;

import javafx.geometry.VPos;
import javafx.scene.canvas.Canvas;
import javafx.scene.canvas.GraphicsContext;
import javafx.scene.effect.BlendMode;
import javafx.scene.effect.GaussianBlur;
import javafx.scene.paint.Color;
import javafx.scene.shape.ArcType;
import javafx.scene.text.Font;
import javafx.scene.text.TextAlignment;

/**
 * Each method paints with gc and returns nothing, so what appears on screen depends on the order
 * the caller invokes them within a frame.
 */
public class CanvasDrawer implements CanvasDrawerMethods
    {
        /**
         * Used only for its width and height, which size the background, the positions of the
         * game-over and win text, and the spread of the win-screen circles.
         */
        private Canvas canvas;
        /**
         * The single context all drawing goes through; its attributes persist between calls, so a
         * change made in one method also affects later drawing by others unless they set the
         * attribute again.
         */
        private GraphicsContext gc;
        /**
         * Read only by chooseBlendMode, for the losing-life and game-over flags.
         */
        private GameEvents gameEvents;
        /**
         * Supplies the move direction and run-length values that pick the mouth shape in
         * drawMainCharacter; the position drawn comes from that method's argument instead.
         */
        private MainCharacter hero;
    
        /**
         * Stores the four references as given without checking them; a null canvas or gc fails
         * only when a drawing method first uses it.
         */
        public CanvasDrawer(Canvas canvas, GraphicsContext gc, GameEvents gameEvents, MainCharacter hero){
            this.canvas = canvas;
            this.gc = gc;
            this.gameEvents = gameEvents;
            this.hero = hero;
        }
    /**
     * Draws the main character as a wedge inside a 32 by 32 box whose top-left corner is the
     * argument's pixel position. The direction sets where the mouth gap is centred, and the ratio
     * of current to maximum run length picks one of four openings. Each shape is stroked dark
     * goldenrod at width 4 and then filled yellow with the same arc, so the fill covers the inner
     * half of the centred stroke and leaves a two-pixel rim.
     */
    @Override
    public void drawMainCharacter(MainCharacter myCharacter) 
    {
            // Draw MainCharacter

            if((hero.getMainCharMoveDir()).equals("RIGHT"))
            {
                // First quarter of the run: start 30 with extent 300 ends at 330, leaving a
                // 60-degree gap from 330 round to 30, centred on 0. Example: with a maximum of 20
                // and a current run length of 4, 4 < 5 selects this branch.
                if (hero.getMainCharCurrentRunLength() < ((hero.getMainCharMaxRunLength() * 0.25)))
                {
                    gc.setStroke(Color.DARKGOLDENROD);
                    gc.setLineWidth(4);
                    gc.strokeArc(myCharacter.getMainCharPixX(), myCharacter.getMainCharPixY(), 32, 32, 30, 300, ArcType.ROUND);
                    gc.setFill(Color.YELLOW);
                    gc.fillArc(myCharacter.getMainCharPixX(), myCharacter.getMainCharPixY(), 32, 32, 30, 300, ArcType.ROUND);
                }
                else if (hero.getMainCharCurrentRunLength() < ((hero.getMainCharMaxRunLength() * 0.5)))
                {
                    // Second quarter widens the gap to 120 degrees, since start 60 with extent 240
                    // ends at 300. The tests are strict, so a run length exactly on a boundary,
                    // such as 5 of 20, falls into this branch and not the first.
                    gc.setStroke(Color.DARKGOLDENROD);
                    gc.setLineWidth(4);
                    gc.strokeArc(myCharacter.getMainCharPixX(), myCharacter.getMainCharPixY(), 32, 32, 60, 240, ArcType.ROUND);
                    gc.setFill(Color.YELLOW);
                    gc.fillArc(myCharacter.getMainCharPixX(), myCharacter.getMainCharPixY(), 32, 32, 60, 240, ArcType.ROUND);
                }
                else if (hero.getMainCharCurrentRunLength() < ((hero.getMainCharMaxRunLength() * 0.75)))
                {
                    // Third quarter repeats the 60-degree opening, so across one run the mouth
                    // goes 60, 120, 60 degrees and then almost shut.
                    gc.setStroke(Color.DARKGOLDENROD);
                    gc.setLineWidth(4);
                    gc.strokeArc(myCharacter.getMainCharPixX(), myCharacter.getMainCharPixY(), 32, 32, 30, 300, ArcType.ROUND);
                    gc.setFill(Color.YELLOW);
                    gc.fillArc(myCharacter.getMainCharPixX(), myCharacter.getMainCharPixY(), 32, 32, 30, 300, ArcType.ROUND);
                }
                else
                {
                    // Reached at or above 75 percent of the maximum, including values past the
                    // maximum; with a maximum of zero, every strict test fails for a non-negative
                    // run length, so this branch is drawn. Start 0.1 with extent 359.8 leaves a
                    // gap of only 0.2 degrees centred on 0.
                    gc.setStroke(Color.DARKGOLDENROD);
                    gc.setLineWidth(4);
                    gc.strokeArc(myCharacter.getMainCharPixX(), myCharacter.getMainCharPixY(), 32, 32, 0.1, 359.8, ArcType.ROUND);
                    gc.setFill(Color.YELLOW);
                    gc.fillArc(myCharacter.getMainCharPixX(), myCharacter.getMainCharPixY(), 32, 32, 0.1, 359.8, ArcType.ROUND);
                }
            }

            else if((hero.getMainCharMoveDir()).equals("LEFT"))
            {
                if (hero.getMainCharCurrentRunLength() < (hero.getMainCharMaxRunLength() * 0.25))
                {
                    // Same four-step cycle with every start angle shifted by 180, so the gaps
                    // centre on 180 degrees: 150 to 210 here and in the third branch, 120 to 240
                    // in the second.
                    gc.setStroke(Color.DARKGOLDENROD);
                    gc.setLineWidth(4);
					gc.strokeArc(myCharacter.getMainCharPixX(), myCharacter.getMainCharPixY(), 32, 32, 210, 300, ArcType.ROUND);
                    gc.setFill(Color.YELLOW);
                    gc.fillArc(myCharacter.getMainCharPixX(), myCharacter.getMainCharPixY(), 32, 32, 210, 300, ArcType.ROUND);
                }
                else if (hero.getMainCharCurrentRunLength() < (hero.getMainCharMaxRunLength() * 0.5))
                {
                    gc.setStroke(Color.DARKGOLDENROD);
                    gc.setLineWidth(4);
					gc.strokeArc(myCharacter.getMainCharPixX(), myCharacter.getMainCharPixY(), 32, 32, 240, 240, ArcType.ROUND);
                    gc.setFill(Color.YELLOW);
                    gc.fillArc(myCharacter.getMainCharPixX(), myCharacter.getMainCharPixY(), 32, 32, 240, 240, ArcType.ROUND);
                }
                else if (hero.getMainCharCurrentRunLength() < (hero.getMainCharMaxRunLength() * 0.75))
                {
                    gc.setStroke(Color.DARKGOLDENROD);
                    gc.setLineWidth(4);
					gc.strokeArc(myCharacter.getMainCharPixX(), myCharacter.getMainCharPixY(), 32, 32, 210, 300, ArcType.ROUND);
                    gc.setFill(Color.YELLOW);
                    gc.fillArc(myCharacter.getMainCharPixX(), myCharacter.getMainCharPixY(), 32, 32, 210, 300, ArcType.ROUND);
                }
                else 
                {
                    gc.setStroke(Color.DARKGOLDENROD);
                    gc.setLineWidth(4);
					// Start 180.1 mirrors the 0.1 used for RIGHT, putting the 0.2-degree gap at
					// 180.
					gc.strokeArc(myCharacter.getMainCharPixX(), myCharacter.getMainCharPixY(), 32, 32, 180.1, 359.8, ArcType.ROUND);
                    gc.setFill(Color.YELLOW);
                    gc.fillArc(myCharacter.getMainCharPixX(), myCharacter.getMainCharPixY(), 32, 32, 180.1, 359.8, ArcType.ROUND);
                }
            }

            else if((hero.getMainCharMoveDir()).equals("UP"))
            {
                if (hero.getMainCharCurrentRunLength() < (hero.getMainCharMaxRunLength() * 0.25))
                {
                    // Gaps centre on 90 degrees: start 120 plus extent 300 ends at 420, which is
                    // 60, leaving 60 to 120. In the next branch, start 150 with extent 240 ends at
                    // 30 and leaves 30 to 150.
                    gc.setStroke(Color.DARKGOLDENROD);
                    gc.setLineWidth(4);
					gc.strokeArc(myCharacter.getMainCharPixX(), myCharacter.getMainCharPixY(), 32, 32, 120, 300, ArcType.ROUND);
                    gc.setFill(Color.YELLOW);
                    gc.fillArc(myCharacter.getMainCharPixX(), myCharacter.getMainCharPixY(), 32, 32, 120, 300, ArcType.ROUND);
                }
                else if (hero.getMainCharCurrentRunLength() < (hero.getMainCharMaxRunLength() * 0.5))
                {
                    gc.setStroke(Color.DARKGOLDENROD);
                    gc.setLineWidth(4);
					gc.strokeArc(myCharacter.getMainCharPixX(), myCharacter.getMainCharPixY(), 32, 32, 150, 240, ArcType.ROUND);
                    gc.setFill(Color.YELLOW);
                    gc.fillArc(myCharacter.getMainCharPixX(), myCharacter.getMainCharPixY(), 32, 32, 150, 240, ArcType.ROUND);
                }
                else if (hero.getMainCharCurrentRunLength() < (hero.getMainCharMaxRunLength() * 0.75))
                {
                    gc.setStroke(Color.DARKGOLDENROD);
                    gc.setLineWidth(4);
					gc.strokeArc(myCharacter.getMainCharPixX(), myCharacter.getMainCharPixY(), 32, 32, 120, 300, ArcType.ROUND);
                    gc.setFill(Color.YELLOW);
                    gc.fillArc(myCharacter.getMainCharPixX(), myCharacter.getMainCharPixY(), 32, 32, 120, 300, ArcType.ROUND);
                }
                else 
                {
                    gc.setStroke(Color.DARKGOLDENROD);
                    gc.setLineWidth(4);
					gc.strokeArc(myCharacter.getMainCharPixX(), myCharacter.getMainCharPixY(), 32, 32, 90.1, 359.8, ArcType.ROUND);
                    gc.setFill(Color.YELLOW);
                    gc.fillArc(myCharacter.getMainCharPixX(), myCharacter.getMainCharPixY(), 32, 32, 90.1, 359.8, ArcType.ROUND);
                }
            }

            else if((hero.getMainCharMoveDir()).equals("DOWN"))
            {
                if (hero.getMainCharCurrentRunLength() < (hero.getMainCharMaxRunLength() * 0.25))
                {
                    // Gaps centre on 270 degrees: start 300 plus 300 ends at 600, which is 240,
                    // leaving 240 to 300. Start 330 with extent 240 ends at 210 and leaves 210 to
                    // 330.
                    gc.setStroke(Color.DARKGOLDENROD);
                    gc.setLineWidth(4);
					gc.strokeArc(myCharacter.getMainCharPixX(), myCharacter.getMainCharPixY(), 32, 32, 300, 300, ArcType.ROUND);
                    gc.setFill(Color.YELLOW);
                    gc.fillArc(myCharacter.getMainCharPixX(), myCharacter.getMainCharPixY(), 32, 32, 300, 300, ArcType.ROUND);
                }
                else if (hero.getMainCharCurrentRunLength() < (hero.getMainCharMaxRunLength() * 0.5))
                {
                    gc.setStroke(Color.DARKGOLDENROD);
                    gc.setLineWidth(4);
					gc.strokeArc(myCharacter.getMainCharPixX(), myCharacter.getMainCharPixY(), 32, 32, 330, 240, ArcType.ROUND);
                    gc.setFill(Color.YELLOW);
                    gc.fillArc(myCharacter.getMainCharPixX(), myCharacter.getMainCharPixY(), 32, 32, 330, 240, ArcType.ROUND);
                }
                else if (hero.getMainCharCurrentRunLength() < (hero.getMainCharMaxRunLength() * 0.75))
                {
					gc.setStroke(Color.DARKGOLDENROD);
					gc.setLineWidth(4);
					gc.strokeArc(myCharacter.getMainCharPixX(), myCharacter.getMainCharPixY(), 32, 32, 300, 300, ArcType.ROUND);
					gc.setFill(Color.YELLOW);
					gc.fillArc(myCharacter.getMainCharPixX(), myCharacter.getMainCharPixY(), 32, 32, 300, 300, ArcType.ROUND);
                }
                else 
                {
                    gc.setStroke(Color.DARKGOLDENROD);
					gc.setLineWidth(4);
					gc.strokeArc(myCharacter.getMainCharPixX(), myCharacter.getMainCharPixY(), 32, 32, 270.1, 359.8, ArcType.ROUND);
                    gc.setFill(Color.YELLOW);
                    gc.fillArc(myCharacter.getMainCharPixX(), myCharacter.getMainCharPixY(), 32, 32, 270.1, 359.8, ArcType.ROUND);
                }
            }

            else 
            {
                // Any direction string other than the four handled gets a full circle with no
                // mouth. A null direction never reaches this point, because equals is called on it
                // in the first test and throws NullPointerException.
                gc.setStroke(Color.DARKGOLDENROD);
                gc.setLineWidth(4);
                gc.strokeArc(myCharacter.getMainCharPixX(), myCharacter.getMainCharPixY(), 32, 32, 0, 360, ArcType.ROUND);
                gc.setFill(Color.YELLOW);
                gc.fillArc(myCharacter.getMainCharPixX(), myCharacter.getMainCharPixY(), 32, 32, 0, 360, ArcType.ROUND);
            }
    }
    /**
     * Draws one ghost with its pixel position as the top-left corner, choosing one of three looks
     * from its mode, then advances its animation counter. AFRAID gives a dark blue body with
     * yellow eyes and a zigzag mouth. EATEN and RECOVER give eyes only, and every other mode gives
     * a body in the ghost's own colour with pupils shifted toward its move direction. The counter
     * advances on every call whatever the mode, so drawing the same ghost twice in one frame
     * doubles its foot-animation speed.
     */
    @Override
    public void drawGhostCharacter(Ghosts ghost) {
        // draw ghost
        double x = ghost.getGhostPixX();
        double y = ghost.getGhostPixY();


        // head
        if(ghost.getGhostMode() == Ghosts.GhostModes.AFRAID)
        {
            // The body is the upper half of a 26 by 30 oval, an extent of 180 from 0, whose flat
            // edge lies at y + 15. A rectangle then fills from y + 15 to y + 25 beneath it.
            gc.setFill(Color.DARKBLUE);
            gc.fillArc(x, y, 26, 30, 0, 180, ArcType.ROUND);
            gc.fillRect(x, y + 15, 26, 10);

			// A counter of 16 to 30 shows four narrow feet, and 0 to 15 shows three wider ones;
			// alternating between the two animates the lower edge. Each foot is the lower half of
			// a 14-pixel-tall oval, extent -180 running clockwise from 0, centred at y + 25 so it
			// hangs down to y + 32.
			if(ghost.getGhostAnimationCounter() > 15)
			{
				// feet
				gc.fillArc(x, y + 18, 6, 14, 0, -180, ArcType.ROUND);
				gc.fillArc(x + 6, y + 18, 6, 14, 0, -180, ArcType.ROUND);
				// The four feet leave a two-pixel gap between x + 12 and x + 14 in the middle.
				gc.fillArc(x + 14, y + 18, 6, 14, 0, -180, ArcType.ROUND);
				gc.fillArc(x + 20, y + 18, 6, 14, 0, -180, ArcType.ROUND);
			} 
			else
			{
                // feet
				gc.fillArc(x, y + 18, 8, 14, 0, -180, ArcType.ROUND);
				// Three 8-pixel feet with one-pixel gaps span x to x + 26, matching the body
				// width.
				gc.fillArc(x + 9, y + 18, 8, 14, 0, -180, ArcType.ROUND);
				gc.fillArc(x + 18, y + 18, 8, 14, 0, -180, ArcType.ROUND);
            }
            // face
            gc.setFill(Color.YELLOW);
			// The fill switches to yellow only after the body, so eyes and mouth paint over it.
			gc.fillOval(x + 5, y + 9, 5, 5);
            gc.fillOval(x + 17, y + 9, 5, 5);
            gc.setStroke(Color.YELLOW);
            gc.setLineWidth(2);
			// Each segment starts with its own moveTo, so the mouth is six separate sub-paths
			// forming a zigzag from x + 7 to x + 19. closePath affects only the last sub-path and
			// draws back over its own segment.
			gc.beginPath();            
			gc.moveTo(x + 7, y + 21);
            gc.lineTo(x + 9, y + 19);
            gc.moveTo(x + 9, y + 19);
            gc.lineTo(x + 11, y + 21);
            gc.moveTo(x + 11, y + 21);
            gc.lineTo(x + 13, y + 19);
            gc.moveTo(x + 13, y + 19);
            gc.lineTo(x + 15, y + 21);
            gc.moveTo(x + 15, y + 21);
            gc.lineTo(x + 17, y + 19);
            gc.moveTo(x + 17, y + 19);
            gc.lineTo(x + 19, y + 22);
			gc.closePath();
			gc.stroke();
        }
        else
        {
            // These modes draw no body or feet, only eyes built from three nested ovals. A 10 by
            // 12 yellow rim, a dark blue 8 by 10 inside one pixel in, and a 4-pixel yellow pupil
            // all centre on x + 7 and x + 19, y + 15.
            if(ghost.getGhostMode() == Ghosts.GhostModes.EATEN || ghost.getGhostMode() == Ghosts.GhostModes.RECOVER)
            {
                // eye outline
                gc.setFill(Color.YELLOW);
                gc.fillOval(x + 2, y + 9, 10, 12);
                gc.fillOval(x + 14, y + 9, 10, 12);
                // sclera
                gc.setFill(Color.DARKBLUE);
                gc.fillOval(x + 3, y + 10, 8, 10);
                gc.fillOval(x + 15, y + 10, 8, 10);
                // pupils
                gc.setFill(Color.YELLOW);
                gc.fillOval(x + 5, y + 13, 4, 4);
                gc.fillOval(x + 17, y + 13, 4, 4);
            } 
            else 
            {
                // getColor must return a string that Color.web can parse, such as a colour name or
                // hex form; otherwise Color.web throws IllegalArgumentException.
                gc.setFill(Color.web(ghost.getColor()));
                gc.fillArc(x, y, 26, 30, 0, 180, ArcType.ROUND);
                gc.fillRect(x, y + 15, 26, 10);

                // Same two-phase feet as the AFRAID body, drawn in the ghost's colour because the
                // fill was just set to it.
                if(ghost.getGhostAnimationCounter() > 15)
                {
                    // feet
                    gc.fillArc(x, y + 18, 6, 14, 0, -180, ArcType.ROUND);
                    gc.fillArc(x + 6, y + 18, 6, 14, 0, -180, ArcType.ROUND);
                    gc.fillArc(x + 14, y + 18, 6, 14, 0, -180, ArcType.ROUND);
                    gc.fillArc(x + 20, y + 18, 6, 14, 0, -180, ArcType.ROUND);
                } 
                else
                {
                    // feet
                    gc.fillArc(x, y + 18, 8, 14, 0, -180, ArcType.ROUND);
                    gc.fillArc(x + 9, y + 18, 8, 14, 0, -180, ArcType.ROUND);
                    gc.fillArc(x + 18, y + 18, 8, 14, 0, -180, ArcType.ROUND);
                }

                // The sclera stays at y + 10 for every direction except UP, which raises it to y +
                // 6. The pupil moves within it: up to y + 7, down to y + 15, left to x + 2 and x +
                // 14, right to x + 8 and x + 20. A null direction makes this string switch throw
                // NullPointerException.
                switch(ghost.getGhostMoveDir())
                {
                case "UP":
                    // sclera
                    gc.setFill(Color.WHITE);
                    gc.fillOval(x + 3, y + 6, 8, 10);
                    gc.fillOval(x + 15, y + 6, 8, 10);
                    // pupils
                    gc.setFill(Color.DARKBLUE);
                    gc.fillOval(x + 5, y + 7, 4, 4);
                    gc.fillOval(x + 17, y + 7, 4, 4);
                    break;
                case "DOWN":
                    // sclera
                    gc.setFill(Color.WHITE);
                    gc.fillOval(x + 3, y + 10, 8, 10);
                    gc.fillOval(x + 15, y + 10, 8, 10);
                    // pupils
                    gc.setFill(Color.DARKBLUE);
                    gc.fillOval(x + 5, y + 15, 4, 4);
                    gc.fillOval(x + 17, y + 15, 4, 4);
                    break;
                case "LEFT":
                    // sclera
                    gc.setFill(Color.WHITE);
                    gc.fillOval(x + 3, y + 10, 8, 10);
                    gc.fillOval(x + 15, y + 10, 8, 10);
                    // pupils
                    gc.setFill(Color.DARKBLUE);
                    // These pupils start one pixel left of the sclera's left edge at x + 3 and x +
                    // 15, so they overlap that edge.
                    gc.fillOval(x + 2, y + 13, 4, 4);
                    gc.fillOval(x + 14, y + 13, 4, 4);
                    break;
                case "RIGHT":
                    // sclera
                    gc.setFill(Color.WHITE);
                    gc.fillOval(x + 3, y + 10, 8, 10);
                    gc.fillOval(x + 15, y + 10, 8, 10);
                    // pupils
                    gc.setFill(Color.DARKBLUE);
                    gc.fillOval(x + 8, y + 13, 4, 4);
                    gc.fillOval(x + 20, y + 13, 4, 4);
                    break;
                // Any direction not listed is drawn the same as DOWN.
                default:
                    // sclera
                    gc.setFill(Color.WHITE);
                    gc.fillOval(x + 3, y + 10, 8, 10);
                    gc.fillOval(x + 15, y + 10, 8, 10);
                    // pupils
                    gc.setFill(Color.DARKBLUE);
                    gc.fillOval(x + 5, y + 15, 4, 4);
                    gc.fillOval(x + 17, y + 15, 4, 4);
                    break;
                }
            }
        }
        // The counter advances after drawing, so the foot shape in this call used the value from
        // before the increment.
        ghost.setGhostAnimationCounter(ghost.getGhostAnimationCounter() + 1);

        // Drawing at 30 raises the counter to 31, which resets it to 0. Values seen while drawing
        // therefore cycle through 0 to 30 over 31 calls: 16 calls with three feet and 15 with
        // four.
        if(ghost.getGhostAnimationCounter() > 30)
        {
            ghost.setGhostAnimationCounter(0);
        }
        }
    /**
     * Draws the tile map by treating each cell as a 20 by 20 pixel tile and switching on its
     * string code. The codes produce rounded squares, small and large filled circles, a pink
     * horizontal line, and line-art pieces built from strokes through the tile centre and near its
     * edges. Each row skips its first three and last three cells, so cell column c is drawn at
     * pixel x (c - 3) * 20 and row y at pixel y * 20. "x", "9" and any unrecognised code draw
     * nothing.
     */
    @Override
    public void drawLevelMap(String[][] lvlMap)
    {
            // Width 4 is set once for the whole map, and no case changes it, so every stroke in
            // the loop uses it.
            gc.setLineWidth(4);
            gc.setStroke(Color.BLUE);

            // The inner bound is read per row, so rows may differ in length. A row of six cells or
            // fewer draws nothing, because length - 6 is then zero or negative.
            for(int y = 0; y < lvlMap.length; y++)
            {
                // Example: a row of 34 cells runs x from 0 to 27 and reads cells 3 to 30, placing
                // cell 3 at pixel 0 and cell 30 at pixel 540.
                for (int x = 0; x < lvlMap[y].length - 6; x++)
                {
                    // A null cell makes this switch throw NullPointerException. Matching is by
                    // exact string, so codes are case sensitive and "o" is a different case from
                    // "O".
                    switch(lvlMap[y][x + 3])
                    {   
                    case "#":
                        gc.setStroke(Color.BLUE);
                        // A rounded square covering the whole tile, with 5-pixel corner arcs. It
                        // sets blue itself because an earlier "W" may have left the stroke pink.
                        gc.strokeRoundRect(x * 20, y * 20, 20, 20, 5, 5);
                    break;
                    case ".":
                        gc.setFill(Color.ALICEBLUE);
                        // A 6-pixel circle at offset 8 in each direction, so it is centred 11
                        // pixels into the tile.
                        gc.fillOval((x * 20) + 8, (y * 20) + 8, 6, 6);
                    break;
                    case "o":
                        gc.setFill(Color.ORANGE);
                        // A 14-pixel circle at offset 4, also centred 11 pixels in, so both circle
                        // sizes share one centre.
                        gc.fillOval((x * 20) + 4,(y * 20) + 4, 14, 14);
                    break;
                    case "W":
                        // This sets the stroke to pink and leaves it set, so every later case that
                        // draws lines first resets the stroke to blue.
                        gc.setStroke(Color.PINK);

                        // The line runs at height 14 from 8 pixels left of the tile to 8 pixels
                        // past its right edge, 36 pixels in all. Neighbouring "W" tiles therefore
                        // overlap by 16 pixels and form one continuous line.
                        gc.beginPath();
                        gc.moveTo((x * 20) - 8, (y * 20) + 14);
                        gc.lineTo((x * 20) + 28, (y * 20) + 14);
                        gc.closePath();
                        gc.stroke();
                    break;

                    /* block corner types */
                    case "A":
                        // A to D each draw an inner L through the tile centre (10, 10) and an
                        // outer L near the tile border, both opening toward the same two sides.
                        // Tracing A: the outer L runs down x = 18 from the top edge and turns left
                        // along y = 18 to the left edge, and the inner arms reach the top and left
                        // edges from the centre.
                        gc.setStroke(Color.BLUE);

                        gc.beginPath();
                        gc.moveTo((x * 20) + 18, (y * 20) );
                        gc.lineTo((x * 20) + 18, (y * 20) + 18);
                        gc.lineTo((x * 20) , (y * 20) + 18);

                        gc.moveTo((x * 20) + 10, (y * 20) );
                        gc.lineTo((x * 20) + 10, (y * 20) + 10);

                        gc.moveTo((x * 20) , (y * 20) + 10);
                        gc.lineTo((x * 20) + 10, (y * 20) + 10);

                        // closePath here closes only the last sub-path, drawing back along its
                        // single segment; the same holds in every later case.
                        gc.closePath();
                        gc.stroke();
                    break;
                    case "B":
                        gc.setStroke(Color.BLUE);

                        gc.beginPath();
                        gc.moveTo((x * 20) + 2, (y * 20) );
                        gc.lineTo((x * 20) + 2, (y * 20) + 18);
                        gc.lineTo((x * 20) + 18, (y * 20) + 18);

                        gc.moveTo((x * 20) + 10, (y * 20) );
                        gc.lineTo((x * 20) + 10, (y * 20) + 10);

                        gc.moveTo((x * 20) + 10, (y * 20) + 10);
                        gc.lineTo((x * 20) + 20, (y * 20) + 10);

                        gc.closePath();
                        gc.stroke();
                    break;
                    case "C":
                        gc.setStroke(Color.BLUE);

                        gc.beginPath();
                        gc.moveTo((x * 20) , (y * 20) + 2);
                        gc.lineTo((x * 20) + 18, (y * 20) + 2);
                        gc.lineTo((x * 20) + 18, (y * 20) + 20);

                        gc.moveTo((x * 20) + 10, (y * 20) + 10);
                        gc.lineTo((x * 20) + 10, (y * 20) + 20);

                        gc.moveTo((x * 20) , (y * 20) + 10);
                        gc.lineTo((x * 20) + 10, (y * 20) + 10);

                        gc.closePath();
                        gc.stroke();
                    break;
                    case "D":
                        gc.setStroke(Color.BLUE);

                        gc.beginPath();
                        gc.moveTo((x * 20) + 20, (y * 20) + 2);
                        gc.lineTo((x * 20) + 2, (y * 20) + 2);
                        gc.lineTo((x * 20) + 2, (y * 20) + 20);

                        gc.moveTo((x * 20) + 10, (y * 20) + 10);
                        gc.lineTo((x * 20) + 10, (y * 20) + 20);

                        gc.moveTo((x * 20) + 10, (y * 20) + 10);
                        gc.lineTo((x * 20) + 20, (y * 20) + 10);

                        gc.closePath();
                        gc.stroke();
                    break;

                    /* single lines */
                    case "E":
                        // E to H draw two parallel full-length lines, one through the centre at 10
                        // and one 2 pixels from an edge: E vertical at x 2, F vertical at x 18, G
                        // horizontal at y 2, H horizontal at y 18.
                        gc.setStroke(Color.BLUE);

                        gc.beginPath();
                        gc.moveTo((x * 20) + 2, (y * 20) );
                        gc.lineTo((x * 20) + 2, (y * 20) + 20);

                        gc.moveTo((x * 20) + 10, (y * 20) );
                        gc.lineTo((x * 20) + 10, (y * 20) + 20);

                        gc.closePath();
                        gc.stroke();
                    break;
                    case "F":
                        gc.setStroke(Color.BLUE);

                        gc.beginPath();
                        gc.moveTo((x * 20) + 18, (y * 20) );
                        gc.lineTo((x * 20) + 18, (y * 20) + 20);

                        gc.moveTo((x * 20) + 10, (y * 20) );
                        gc.lineTo((x * 20) + 10, (y * 20) + 20);

                        gc.closePath();
                        gc.stroke();
                    break;
                    case "G":
                        gc.setStroke(Color.BLUE);

                        gc.beginPath();
                        gc.moveTo((x * 20) , (y * 20) + 2);
                        gc.lineTo((x * 20) + 20, (y * 20) + 2);

                        gc.moveTo((x * 20) , (y * 20) + 10);
                        gc.lineTo((x * 20) + 20, (y * 20) + 10);

                        gc.closePath();
                        gc.stroke();
                    break;
                    case "H":
                        gc.setStroke(Color.BLUE);

                        gc.beginPath();
                        gc.moveTo((x * 20) , (y * 20) + 10);
                        gc.lineTo((x * 20) + 20, (y * 20) + 10);

                        gc.moveTo((x * 20) , (y * 20) + 18);
                        gc.lineTo((x * 20) + 20, (y * 20) + 18);

                        gc.closePath();
                        gc.stroke();
                    break;

                    /* single line turns */
                    case "I":
                        gc.setStroke(Color.BLUE);

						gc.beginPath();
						gc.moveTo((x * 20) + 10, (y * 20) );
						gc.lineTo((x * 20) + 10, (y * 20) + 10);

						gc.moveTo((x * 20) , (y * 20) + 10);
						gc.lineTo((x * 20) + 10, (y * 20) + 10);

						gc.moveTo((x * 20) , (y * 20) + 18);
						gc.lineTo((x * 20) + 20, (y * 20) + 18);

                        gc.closePath();
                        gc.stroke();
                    break;
                    case "J":
                        gc.setStroke(Color.BLUE);

						gc.beginPath();
						gc.moveTo((x * 20) + 10, (y * 20) );
						gc.lineTo((x * 20) + 10, (y * 20) + 10);

						gc.moveTo((x * 20) + 10, (y * 20) + 10);
						gc.lineTo((x * 20) + 20, (y * 20) + 10);

						gc.moveTo((x * 20) , (y * 20) + 18);
						gc.lineTo((x * 20) + 20, (y * 20) + 18);

					    gc.closePath();
                        gc.stroke();
                    break;
                    case "K":
                        gc.setStroke(Color.BLUE);

						gc.beginPath();
						gc.moveTo((x * 20) + 10, (y * 20) + 10);
						gc.lineTo((x * 20) + 10, (y * 20) + 20);

						gc.moveTo((x * 20), (y * 20) + 10);
						gc.lineTo((x * 20) + 10, (y * 20) + 10);

						gc.moveTo((x * 20), (y * 20) + 2);
						gc.lineTo((x * 20) + 20, (y * 20) + 2);

						gc.closePath();
                        gc.stroke();
                    break;
                    case "L":
                        gc.setStroke(Color.BLUE);

						gc.beginPath();
						gc.moveTo((x * 20) + 10, (y * 20) + 10);
						gc.lineTo((x * 20) + 10, (y * 20) + 20);

						gc.moveTo((x * 20) + 10, (y * 20) + 10);
						gc.lineTo((x * 20) + 20, (y * 20) + 10);

						gc.moveTo((x * 20) , (y * 20) + 2);
						gc.lineTo((x * 20) + 20, (y * 20) + 2);

						gc.closePath();
                        gc.stroke();
                    break;
                    case "M":
                        gc.setStroke(Color.BLUE);

						gc.beginPath();
						gc.moveTo((x * 20) + 18, (y * 20) );
						gc.lineTo((x * 20) + 18, (y * 20) + 20);

						gc.moveTo((x * 20) + 10, (y * 20) );
						gc.lineTo((x * 20) + 10, (y * 20) + 10);
						
                        gc.moveTo((x * 20), (y * 20) + 10);
						gc.lineTo((x * 20) + 10, (y * 20) + 10);

						gc.closePath();
                        gc.stroke();
                    break;
                    case "N":
                        gc.setStroke(Color.BLUE);

						gc.beginPath();
						gc.moveTo((x * 20) + 2, (y * 20) );
						gc.lineTo((x * 20) + 2, (y * 20) + 20);

						gc.moveTo((x * 20) + 10, (y * 20) );
						gc.lineTo((x * 20) + 10, (y * 20) + 10);
						
                        gc.moveTo((x * 20) + 10, (y * 20) + 10);
						gc.lineTo((x * 20) + 20, (y * 20) + 10);

						gc.closePath();
                        gc.stroke();
                    break;
                    case "O":
                        gc.setStroke(Color.BLUE);

                        gc.beginPath();
                        gc.moveTo((x * 20) + 18, (y * 20) );
                        gc.lineTo((x * 20) + 18, (y * 20) + 20);
                    
                        gc.moveTo((x * 20) + 10, (y * 20) + 10);
                        gc.lineTo((x * 20) + 10, (y * 20) + 20);

                        gc.moveTo((x * 20), (y * 20) + 10);
                        gc.lineTo((x * 20) + 10, (y * 20) + 10);

                        gc.closePath();
                        gc.stroke();
                    break;
                    case "P":
                        gc.setStroke(Color.BLUE);

                        gc.beginPath();
                        gc.moveTo((x * 20) + 2, (y * 20) );
                        gc.lineTo((x * 20) + 2, (y * 20) + 20);
                    
                        gc.moveTo((x * 20) + 10, (y * 20) + 10);
                        gc.lineTo((x * 20) + 10, (y * 20) + 20);

                        gc.moveTo((x * 20) + 10, (y * 20) + 10);
                        gc.lineTo((x * 20) + 20, (y * 20) + 10);

                        gc.closePath();
                        gc.stroke();
                    break;
                    // Q, R, S and T each include a centre turn: up-left, up-right, down-left and
                    // down-right respectively.
                    case "Q":
                        gc.setStroke(Color.BLUE);

                        gc.beginPath();
                        gc.moveTo((x * 20) + 2, (y * 20) + 2);
                        gc.lineTo((x * 20) + 2, (y * 20) + 2);
                    
                        gc.moveTo((x * 20) + 10, (y * 20) );
                        gc.lineTo((x * 20) + 10, (y * 20) + 10 );

                        gc.moveTo((x * 20) , (y * 20) + 10);
                        gc.lineTo((x * 20) + 10, (y * 20) + 10);

                        gc.closePath();
                        gc.stroke();
                    break;
                    case "R":
                        gc.setStroke(Color.BLUE);

                        gc.beginPath();
                        gc.moveTo((x * 20) + 18, (y * 20) + 2);
                        gc.lineTo((x * 20) + 18, (y * 20) + 2);
                    
                        gc.moveTo((x * 20) + 10, (y * 20) );
                        gc.lineTo((x * 20) + 10, (y * 20) + 10);
                        
                        gc.moveTo((x * 20) + 10, (y * 20) + 10);
                        gc.lineTo((x * 20) + 20, (y * 20) + 10);

                        gc.closePath();
                        gc.stroke();
                    break;
                    case"S":
                        gc.setStroke(Color.BLUE);

                        gc.beginPath();
                        gc.moveTo((x * 20) + 2, (y * 20) + 18);
                        gc.lineTo((x * 20) + 2, (y * 20) + 18);
                    
                        gc.moveTo((x * 20) + 10, (y * 20) + 10);
                        gc.lineTo((x * 20) + 10, (y * 20 ) + 20);

                        gc.moveTo((x * 20), (y * 20) + 10);
                        gc.lineTo((x * 20) + 10, (y * 20) + 10);

                        gc.closePath();
                        gc.stroke();
                    break;
                    case"T":
                        gc.setStroke(Color.BLUE);

                        gc.beginPath();
                        gc.moveTo((x * 20) + 18, (y * 20) + 18);
                        gc.lineTo((x * 20) + 18, (y * 20) + 18);
                    
                        gc.moveTo((x * 20) + 10, (y * 20) + 10);
                        gc.lineTo((x * 20) + 10, (y * 20) + 20 );

                        gc.moveTo((x * 20) + 10, (y * 20) + 10);
                        gc.lineTo((x * 20) + 20, (y * 20) + 10);

                        gc.closePath();
                        gc.stroke();
                    break;
                    case "U":
                        // U draws an end piece open to the left: from the left edge along y 10 to
                        // the centre, down to y 18, and back out to the left edge along y 18. V is
                        // its mirror and opens to the right.
                        gc.setStroke(Color.BLUE);
                        gc.beginPath();
                        gc.moveTo((x * 20) , (y * 20) + 10);
                        gc.lineTo((x * 20) + 10, (y * 20) + 10);

                        gc.moveTo((x * 20) + 10, (y * 20) + 10);
                        gc.lineTo((x * 20) + 10, (y * 20) + 18);

                        gc.moveTo((x * 20) + 10, (y * 20) + 18);
                        gc.lineTo((x * 20), (y * 20) + 18);

                        gc.closePath();
                        gc.stroke();
                    break;
                    case "V":
                        gc.setStroke(Color.BLUE);

                        gc.beginPath();
                        gc.moveTo((x * 20) + 10, (y * 20) + 10);
                        gc.lineTo((x * 20) + 10, (y * 20) + 18);

                        gc.moveTo((x * 20) + 10, (y * 20) + 10);
                        gc.lineTo((x * 20) + 20, (y * 20) + 10);

                        gc.moveTo((x * 20) + 10, (y * 20) + 18);
                        gc.lineTo((x * 20) + 20, (y * 20) + 18);

                        gc.closePath();
                        gc.stroke();
                    break;
                    
                    case "1":
                        // 1 to 4 are single centre turns with no edge line: 1 up-left, 2 up-right,
                        // 3 down-left, 4 down-right.
                        gc.setStroke(Color.BLUE);

						gc.beginPath();
						gc.moveTo((x * 20) + 10, (y * 20) );
						gc.lineTo((x * 20) + 10, (y * 20) + 10);

						gc.moveTo((x * 20) , (y * 20) + 10);
						gc.lineTo((x * 20) + 10, (y * 20) + 10);

						gc.closePath();
                        gc.stroke();
                    break;
                    case "2":
                        gc.setStroke(Color.BLUE);

						gc.beginPath();
						gc.moveTo((x * 20) + 10, (y * 20) );
						gc.lineTo((x * 20) + 10, (y * 20) + 10);

						gc.moveTo((x * 20) + 10, (y * 20) + 10);
						gc.lineTo((x * 20) + 20, (y * 20) + 10);

					    gc.closePath();
                        gc.stroke();
                    break;
                    case "3":
                        gc.setStroke(Color.BLUE);

						gc.beginPath();
						gc.moveTo((x * 20) + 10, (y * 20) + 10);
						gc.lineTo((x * 20) + 10, (y * 20) + 20);

						gc.moveTo((x * 20), (y * 20) + 10);
						gc.lineTo((x * 20) + 10, (y * 20) + 10);

						gc.closePath();
                        gc.stroke();
                    break;
                    case "4":
                        gc.setStroke(Color.BLUE);

						gc.beginPath();
						gc.moveTo((x * 20) + 10, (y * 20) + 10);
						gc.lineTo((x * 20) + 10, (y * 20) + 20);

						gc.moveTo((x * 20) + 10, (y * 20) + 10);
						gc.lineTo((x * 20) + 20, (y * 20) + 10);

						gc.closePath();
                        gc.stroke();
                    break;
                    case "5":
                        // 5 and 6 both draw a full-height vertical line through the centre, and 7
                        // and 8 a full-width horizontal one, so the two codes in each pair give
                        // identical output.
                        gc.setStroke(Color.BLUE);

						gc.beginPath();
						gc.moveTo((x * 20) + 10, (y * 20) );
						gc.lineTo((x * 20) + 10, (y * 20) + 20);
                        
                        gc.closePath();
                        gc.stroke();
                    break;
                    case "6":
                        gc.setStroke(Color.BLUE);

						gc.beginPath();
						gc.moveTo((x * 20) + 10, (y * 20) );
						gc.lineTo((x * 20) + 10, (y * 20) + 20);
					
                        gc.closePath();
                        gc.stroke();
                    break;
                    case "7":
                        gc.setStroke(Color.BLUE);

						gc.beginPath();
						gc.moveTo((x * 20) , (y * 20) + 10);
						gc.lineTo((x * 20) + 20, (y * 20) + 10);

                        gc.closePath();
                        gc.stroke();
                    break;
                    case "8":
                        gc.setStroke(Color.BLUE);

						gc.beginPath();
						gc.moveTo((x * 20) , (y * 20) + 10);
						gc.lineTo((x * 20) + 20, (y * 20) + 10);

                        gc.closePath();
                        gc.stroke();
                    break;
                    // Code 9 draws nothing, the same as "x" and any unrecognised code below.
                    case "9":
                    
                    break;

                    case "x":
                    default:
                        // do nothing
                    break;
                    }
                }
            }
    }
    /**
     * Paints the whole canvas opaque black under the context's current blend mode and effect.
     * Under SRC_OVER this covers everything drawn before it. Under the DIFFERENCE mode that
     * chooseBlendMode can set, subtracting black changes nothing, so existing pixels stay as they
     * are.
     */
    @Override
    public void drawBackGround() {
        gc.setFill(Color.BLACK);
        gc.fillRect(0, 0, canvas.getWidth(), canvas.getHeight());
    }
    /**
     * Sets the context-wide blend mode, and at game over a blur effect, which all later drawing
     * uses until changed. The losing-life flag is tested first, so it wins when both flags are
     * set. That branch and the default branch leave any earlier effect in place, so a blur set at
     * game over stays until writeGameOverIfNecessary clears it.
     */
    @Override
    public void chooseBlendMode()
    {
       if(gameEvents.isPlayerIsLoosingLife()){
        gc.setGlobalBlendMode(BlendMode.DIFFERENCE);
           } 
                 
                 else if (gameEvents.isGameOver()){
                     // The effect applies to each following draw call, not to pixels already on
                     // the canvas.
                     gc.setEffect(new GaussianBlur());
        gc.setGlobalBlendMode(BlendMode.SRC_OVER);
    }
                 else{
                     gc.setGlobalBlendMode(BlendMode.SRC_OVER);
    }        
    }
    /**
     * Draws the text every time it is called, since this method tests no game state itself. It
     * clears the effect first, so the text stays sharp even after chooseBlendMode set a blur. The
     * text is centred both ways on a point 23 pixels above the canvas middle; on a 600-pixel-tall
     * canvas that point is y = 277.
     */
    @Override
    public void writeGameOverIfNecessary() {
               gc.setEffect(null);
               gc.setFont(Font.font("Verdana", 50));
               gc.setFill(Color.RED);
               gc.setTextAlign(TextAlignment.CENTER);
               gc.setTextBaseline(VPos.CENTER);
               gc.fillText("GAME OVER!", canvas.getWidth() / 2, canvas.getHeight() / 2 -23);
    }
    /**
     * Adds one randomly coloured circle per call, dims the whole canvas slightly, and redraws the
     * title on top. It never clears the canvas, so repeated calls build up circles that fade.
     * Under SRC_OVER each overlay keeps 95 percent of what lies beneath, so after 20 more calls a
     * circle is at about 0.36 of its first strength (0.95 to the 20th power).
     */
    @Override
    public void showWinningScreen() {
               // select a colour base
               int colBase = (int) Math.floor(Math.random() * 6);
               // Math.random returns values in [0, 1), so colBase is an integer from 0 to 5 and
               // each value has a matching case below.
               int r = 0;
               int g = 0;
               int b = 0;
            
               switch(colBase){
               // cyan bias
               case 0:
                  r = (int) Math.floor(Math.random() * 30);
                  g = (int) Math.floor(Math.random() * 150) + 206;
                  b = (int) Math.floor(Math.random() * 150) + 206;
                  break;
               // magenta bias
               case 1:
                  r = (int) Math.floor(Math.random() * 150) + 206;
                  g = (int) Math.floor(Math.random() * 30);
                  b = (int) Math.floor(Math.random() * 150) + 206;
                  break;
               // yellow bias
               case 2:
                  r = (int) Math.floor(Math.random() * 150) + 206;
                  g = (int) Math.floor(Math.random() * 150) + 206;
                  b = (int) Math.floor(Math.random() * 30);
                  break;
               // blue bias
               case 3:
                  // Cases 3 to 5 keep the main component between 206 and 255 and the other two
                  // between 0 and 29.
                  r = (int) Math.floor(Math.random() * 30);
                  g = (int) Math.floor(Math.random() * 30);
                  b = (int) Math.floor(Math.random() * 50) + 206;
                  break;
               // red bias
               case 4:
                  r = (int) Math.floor(Math.random() * 50) + 206;
                  g = (int) Math.floor(Math.random() * 30);
                  b = (int) Math.floor(Math.random() * 30);
                  break;
               // green bias
               case 5:
                  r = (int) Math.floor(Math.random() * 30);
                  g = (int) Math.floor(Math.random() * 50) + 206;
                  b = (int) Math.floor(Math.random() * 30);
                  break;
               }
            
               // radius is used as the full width of the circle, 10 to 79 pixels. x and y fall in
               // the middle 80 percent of the canvas; on a 640-wide canvas, x runs from 64 to 575.
               int radius = (int) Math.floor(Math.random() * 70) + 10;
               int x = (int) (Math.floor(Math.random() * canvas.getWidth() * 0.8) +  canvas.getWidth() * 0.1);
               int y = (int) Math.floor(Math.random() * canvas.getHeight() * 0.8 + canvas.getHeight() * 0.1);
               
               gc.setFill(Color.web("rgb(" + r + "," + g + "," + b + ")"));
               // Subtracting radius / 2 centres the circle on x, y to within half a pixel; the
               // division is integer, so a radius of 45 subtracts 22 and the circle spans x - 22
               // to x + 23.
               gc.fillOval(x - radius / 2, y - radius / 2, radius, radius);
               // Black at 5 percent opacity over the whole canvas is what fades older circles. It
               // is drawn before the text, so the text stays at full strength.
               gc.setFill(Color.web("#000", 0.05));
               gc.fillRect(0, 0, canvas.getWidth(), canvas.getHeight());
               
               // draw 'you win' text
               gc.setFont(Font.font("Verdana", 60));
               // Font, alignment and baseline are all set here, so the text layout does not depend
               // on which method used the context before.
               gc.setFill(Color.SILVER);
               gc.setTextAlign(TextAlignment.CENTER);
               gc.setTextBaseline(VPos.CENTER);
               gc.fillText("YOU WIN!", canvas.getWidth() / 2, canvas.getHeight() / 2 -23);
            }
    }
