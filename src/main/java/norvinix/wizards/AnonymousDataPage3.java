/*
 * Wizard page with three labelled single-line fields: a weights file path, a nominal-values file
 * path and a tilde-separated list of cluster counts. createControl builds the fields, and the
 * owning wizard reads their text through the getters when Finish is pressed.
 */
package norvinix.wizards;

import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class AnonymousDataPage3 extends WizardPage{
	
	private Text weightsSelection;
	
	private Text nominalSelection;
	
	private Text clusterInfo;
	
	private Text supportInfo;
	
	private Text confidenceInfo;
	
	private Composite container;

	protected AnonymousDataPage3(String pageName) {
		super(pageName);
		setTitle("Setting Weights and Nominal Encoding");
		setDescription("Please select the files containing weights and nominal values");
	}
	
	public void createControl(Composite parent) {
		container = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		container.setLayout(layout);
		// Two columns pair each label with the field created right after it.
		layout.numColumns = 2;
		
		layout.verticalSpacing = 18;
		
		Label weightsSelectionLabel = new Label(container, SWT.NULL);
		weightsSelectionLabel.setText("Weights Location :");
		
		weightsSelection = new Text(container, SWT.BORDER | SWT.SINGLE);
		// The path is passed to the clustering run as typed, with no check that the file exists.
		weightsSelection.setText("C:\\Users\\jdoe\\Desktop\\pistisInputs\\RiskitWeights.dat");
		
		Label nominalSelectionLabel = new Label(container, SWT.NULL);
		nominalSelectionLabel.setText("Nominal Location :");
		
		nominalSelection = new Text(container, SWT.BORDER | SWT.SINGLE);
		nominalSelection.setText("C:\\Users\\jdoe\\Desktop\\pistisInputs\\RiskitBoolean.dat");
		
		Label clusterInfoLabel = new Label(container, SWT.NULL);
		clusterInfoLabel.setText("Clusters:");
		
		clusterInfo = new Text(container, SWT.BORDER | SWT.SINGLE);
		// Counts are separated by "~", and the wizard splits this default into {"10","100","200"}.
		clusterInfo.setText("10~100~200");
		
		// Each field gets its own GridData, because SWT layout data must not be shared between
		// controls.
		GridData gd = new GridData(GridData.FILL_HORIZONTAL); 
		weightsSelection.setLayoutData(gd); 
		
		gd = new GridData(GridData.FILL_HORIZONTAL); 
		nominalSelection.setLayoutData(gd); 
		
		gd = new GridData(GridData.FILL_HORIZONTAL); 
		clusterInfo.setLayoutData(gd); 
		
		setControl(container);
		// Marks the page complete at once, so Finish is enabled without checking any field.
		setPageComplete(true);
	}

	public Text getWeightsSelection() {
		return weightsSelection;
	}

	public void setWeightsSelection(Text weightsSelection) {
		this.weightsSelection = weightsSelection;
	}

	public Text getNominalSelection() {
		return nominalSelection;
	}

	public void setNominalSelection(Text nominalSelection) {
		this.nominalSelection = nominalSelection;
	}

	/**
	 * Returns null until createControl has run.
	 */
	public Text getClusterInfo() {
		return clusterInfo;
	}

	public void setClusterInfo(Text clusterInfo) {
		this.clusterInfo = clusterInfo;
	}

	public Text getSupportInfo() {
		return supportInfo;
	}

	public void setSupportInfo(Text supportInfo) {
		this.supportInfo = supportInfo;
	}

	public Text getConfidenceInfo() {
		return confidenceInfo;
	}

	public void setConfidenceInfo(Text confidenceInfo) {
		this.confidenceInfo = confidenceInfo;
	}
	
}
