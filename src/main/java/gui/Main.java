package gui;

import javafx.application.Application;
import javafx.fxml.FXMLLoader;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.stage.Stage;

/**
 * Starts the game: loads the view, whose controller is {@link JAPCController}, and shows it.
 */
public class Main extends Application {

	@Override
	public void start(Stage primaryStage) throws Exception {
		// JAPC.fxml is resolved relative to this class, so it has to sit in the gui package on the
		// classpath.
		Parent root = FXMLLoader.load(getClass().getResource("JAPC.fxml"));
		primaryStage.setScene(new Scene(root));
		primaryStage.show();
	}

	public static void main(String[] args) {
		launch(args);
	}
}
