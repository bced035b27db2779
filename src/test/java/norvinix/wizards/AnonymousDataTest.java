/*
 * Drives the wizard end to end in a dialog. It prepares the table and input files, points the
 * workspace at a temporary folder, fills pages 2 and 3 by their page names, and checks that Finish
 * writes the output into the folder picked on page 1. Two later Finish calls must fail and show an
 * error dialog, which the helper detects and closes.
 */
package norvinix.wizards;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import PrivaRel.SystemControllerTest;

/**
 * Drives the real wizard in a WizardDialog; needs an X display (xvfb-run) and MariaDB.
 */
public class AnonymousDataTest {

	@Test
	public void finishRunsTheAnalysisIntoTheSelectedFolder(@TempDir Path workspace) throws Exception {
		SystemControllerTest.makeTable("people_wizard", "city VARCHAR(10), sector VARCHAR(10), age INT",
				SystemControllerTest.PEOPLE);
		SystemControllerTest.writeInputs(workspace);
		Path out = Files.createDirectory(workspace.resolve("out"));
		// ResourcesPlugin.getWorkspace reads this property, so findMember("out") below resolves to
		// the temporary out folder and page 1 shows "/out".
		System.setProperty("workspace", workspace.toString());
		Display display = Display.getDefault();

		AnonymousData wizard = new AnonymousData();
		wizard.init(null, new StructuredSelection(
				ResourcesPlugin.getWorkspace().getRoot().findMember(new org.eclipse.core.runtime.Path("out"))));
		WizardDialog dialog = new WizardDialog(null, wizard);
		dialog.create();
		AnonymousDataPage2 page2 = (AnonymousDataPage2) wizard.getPage("Database Connection");
		page2.getDatabaseInfo().setText("test");
		page2.getPasswordInfo().setText("");
		page2.getQueryInfo().setText("SELECT * FROM people_wizard");
		AnonymousDataPage3 page3 = (AnonymousDataPage3) wizard.getPage("Weights and Nominal");
		page3.getWeightsSelection().setText(workspace.resolve("weights.txt").toString());
		page3.getNominalSelection().setText(workspace.resolve("nominal.txt").toString());
		page3.getClusterInfo().setText("2");
		// A non-zero echo character means the password field hides what is typed.
		assertTrue(page2.getPasswordInfo().getEchoChar() != 0);

		assertTrue(wizard.performFinish());
		// The command-line test runs in the same JVM: the header row must not hold its names twice.
		assertEquals(List.of("city|sector|age"), Files.readAllLines(out.resolve("2-test.csv")).subList(0, 1));
		// The header line plus one line per centre for the two clusters.
		assertEquals(3, Files.readAllLines(out.resolve("2-test.csv")).size());
		assertTrue(Files.exists(out.resolve("Summary.txt")));

		// A summary file that cannot be opened, then the same page 1 with its folder gone: Finish
		// shows an error dialog and fails.
		Files.delete(out.resolve("Summary.txt"));
		// A directory under the summary file's name cannot be opened as a file.
		Files.createDirectory(out.resolve("Summary.txt"));
		finishFailsWithErrorDialog(wizard, display);
		// Reverse order deletes each file before its folder, so the out folder itself is removed
		// while page 1 still names it.
		Files.walk(out).sorted(java.util.Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
		finishFailsWithErrorDialog(wizard, display);
		dialog.close();
	}

	private static void finishFailsWithErrorDialog(AnonymousData wizard, Display display) {
		// A one-element array, because the anonymous Runnable can only capture effectively final
		// locals but may change their contents.
		boolean[] errorShown = {false};
		// performFinish runs on the UI thread, so this timer can fire only inside the event loop
		// of a dialog opened during that call; it closes the first shell titled Error and
		// otherwise checks again every 100 ms.
		display.timerExec(100, new Runnable() {
			public void run() {
				for (Shell shell : display.getShells()) {
					if ("Error".equals(shell.getText())) {
						errorShown[0] = true;
						shell.close();
						return;
					}
				}
				display.timerExec(100, this);
			}
		});
		assertFalse(wizard.performFinish());
		assertTrue(errorShown[0]);
	}
}
