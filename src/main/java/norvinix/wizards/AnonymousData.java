/*
 * Runs a three-page workbench wizard that collects a workspace folder, database connection
 * details, a query and clustering inputs, then passes them to SystemController.RunClustering on a
 * worker thread. addPages builds the pages. performFinish reads every widget value into final
 * locals, wraps runAnalysis in an IRunnableWithProgress and runs it through the wizard container.
 * runAnalysis turns the chosen container into a file-system output directory. Its CoreException
 * failures come back wrapped in InvocationTargetException and are shown in an error dialog. The
 * workbench calls init before addPages, so the stored selection reaches the first page.
 */
package norvinix.wizards;

import PrivaRel.SystemController;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;

public class AnonymousData extends Wizard implements INewWizard {
	
	private AnonymousDataPage1 page1;
	private AnonymousDataPage2 page2;
	private AnonymousDataPage3 page3;
	
	private ISelection selection;

	/**
	 * Constructor for AnonymousData.
	 */
	public AnonymousData() {
		super();
		// Turns on the progress bar in the wizard dialog, which the operation started in
		// performFinish reports to.
		setNeedsProgressMonitor(true);
	}
	/**
	 * Adding the page to the wizard.
	 */

	public void addPages() {
		// Gets the selection stored by init, or null if init has not run.
		page1 = new AnonymousDataPage1(selection);
		page2 = new AnonymousDataPage2("Database Connection");
		page3 = new AnonymousDataPage3("Weights and Nominal");
		
		addPage(page1);
		addPage(page2);
		addPage(page3);
	}

	/**
	 * This method is called when 'Finish' button is pressed in
	 * the wizard. We will create an operation and run it
	 * using wizard as execution context.
	 */
	public boolean performFinish() {
		System.out.println("************* performFinish called BL.");
		// SWT widgets may only be read on the UI thread, so every value is copied here before the
		// operation moves to a worker thread.
		final String containerName = page1.getContainerName();
		
		final String connectionString = page2.getConnectionStringInfo().getText();
		final String username = page2.getUsernameInfo().getText();
		final String password = page2.getPasswordInfo().getText();
		final String database = page2.getDatabaseInfo().getText();
		final String query = page2.getQueryInfo().getText();
		
		// Splits the cluster counts on "~": the default "10~100~200" gives {"10","100","200"}, and
		// empty text gives a one-element array holding an empty string.
		String[] numClusterArray = page3.getClusterInfo().getText().split("~");
		
		// Support, confidence and the candidate cap are fixed values here and are not read from
		// the pages.
		double support = 0.01;
		double confidence = 0.95;
		
		final String filenameWeights = page3.getWeightsSelection().getText();
		final String filenameBoolean = page3.getNominalSelection().getText();
		final int maxCandidates = 1000;
		
		
		IRunnableWithProgress op = new IRunnableWithProgress() {
			public void run(IProgressMonitor monitor) throws InvocationTargetException {
				try {
					runAnalysis(containerName, monitor, connectionString, database, 
							username, password, query, numClusterArray, filenameWeights, filenameBoolean,
							support, confidence, maxCandidates);
				} catch (CoreException e) {
					// Wraps the CoreException because IRunnableWithProgress.run may only throw
					// InvocationTargetException or InterruptedException.
					throw new InvocationTargetException(e);
				} finally {
					// Ends the task whether runAnalysis succeeds or throws.
					monitor.done();
				}
			}
		};
		
		try {
			// fork=true runs op off the UI thread, and cancelable=false disables Cancel for the
			// whole run.
			getContainer().run(true, false, op);
		} catch (InterruptedException e) {
			// Returning false keeps the wizard open.
			return false;
		} catch (InvocationTargetException e) {
			// Unwraps the exception thrown inside op, such as the CoreException from runAnalysis,
			// so that its own message is shown.
			Throwable realException = e.getTargetException();
			MessageDialog.openError(getShell(), "Error", realException.getMessage());
			return false;
		}
		return true;
	}
	
	/**
	 * The worker method. It will find the container and run the
	 * clustering analysis with its location as the output directory.
	 */
	private void runAnalysis(String containerName, IProgressMonitor monitor,
			String connectionString, String database, String username, String password,
			String query, String[] numClusterArray, String filenameWeights, String filenameBoolean, 
			double support, double confidence, int maxCandidates)
			throws CoreException {
		// Declares two units of work, reported together only after clustering returns.
		monitor.beginTask("Begining Analysis", 2);
		IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
		IResource resource = root.findMember(new Path(containerName));
		// A missing resource or a plain file stops the run before any database work starts.
		if (resource == null || !resource.exists() || !(resource instanceof IContainer)) {
			throwCoreException(
					"Container \"" + containerName + "\" does not exist.");
		}
		IContainer container = (IContainer) resource;
		// Gives the absolute path on disk of the workspace folder, which becomes the clustering
		// output directory.
		String outputLocation = container.getLocation().toOSString();
		
		try {
			SystemController.RunClustering(connectionString, database, username, password,
					query, numClusterArray, filenameWeights, filenameBoolean, 
					outputLocation, support, confidence, maxCandidates);
		} catch (IOException e) {
			e.printStackTrace();
			// Rethrows the failure as a CoreException so that performFinish shows its message in a
			// dialog.
			throwCoreException(e.getMessage());
		}

		monitor.worked(2);
	}

	/**
	 * We will initialize file contents with a sample text.
	 */
	private InputStream openContentStream() {
		String contents =
			"This is the initial file contents for *.mpe file that should be word-sorted in the Preview page of the multi-page editor";
		return new ByteArrayInputStream(contents.getBytes());
	}

	/**
	 * Always throws an error status with plugin id "NORVINIX" and code IStatus.OK.
	 */
	private void throwCoreException(String message) throws CoreException {
		IStatus status =
			new Status(IStatus.ERROR, "NORVINIX", IStatus.OK, message, null);
		throw new CoreException(status);
	}

	/**
	 * We will accept the selection in the workbench to see if
	 * we can initialize from it.
	 * @see IWorkbenchWizard#init(IWorkbench, IStructuredSelection)
	 */
	public void init(IWorkbench workbench, IStructuredSelection selection) {
		// Kept for addPages, which passes it to the first page.
		this.selection = selection;
	}
}
