/*
 * Builds the wizard page that asks for the workspace folder receiving the output, and pre-fills
 * its one text field from the selection passed to the constructor. createControl lays out a label
 * and the field, then marks the page complete at once, so this page never holds back Next or
 * Finish, even with an empty field. getContainerName reads whatever the field holds at the time of
 * the call.
 */
package norvinix.wizards;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IResource;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * First page: the workspace container that receives the output files. It starts from the
 * selection: a selected container, or the parent of a selected file.
 */
public class AnonymousDataPage1 extends WizardPage{
	
	private Text containerInfo;
	
	private ISelection selection;
	
	private Composite container;
	
	/**
	 * The selection is only stored here; it is read when createControl builds the field.
	 */
	public AnonymousDataPage1(ISelection selection) {
		super("Output Container");
		setTitle("Output Container");
		setDescription("Select the workspace container that the output files are written to");
		this.selection = selection;
	}
	
	public void createControl(Composite parent) {
		container = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		container.setLayout(layout);
		layout.numColumns = 2;
		
		layout.verticalSpacing = 9;
		
		Label containerInfoLabel = new Label(container, SWT.NULL);
		containerInfoLabel.setText("Container :");
		
		containerInfo = new Text(container, SWT.BORDER | SWT.SINGLE);
		// Only the first element counts. A selected file such as /out/a.txt gives its parent,
		// "/out"; a selected workspace root is itself a container, giving "/". Any other selection
		// leaves the field empty.
		if (selection instanceof IStructuredSelection
				&& ((IStructuredSelection) selection).getFirstElement() instanceof IResource) {
			IResource resource = (IResource) ((IStructuredSelection) selection).getFirstElement();
			IResource folder = resource instanceof IContainer ? resource : resource.getParent();
			containerInfo.setText(folder.getFullPath().toString());
		}
		
		GridData gd = new GridData(GridData.FILL_HORIZONTAL); 
		containerInfo.setLayoutData(gd); 
		
		setControl(container);
		setPageComplete(true);
	}

	/**
	 * containerInfo exists only after createControl, so calling this earlier throws a
	 * NullPointerException.
	 */
	public String getContainerName() {
		return containerInfo.getText();
	}
}
