/*
 * Wizard page that lays out five labelled single-line text fields, each with default text, for a
 * connection string, database name, query, user name and password. createControl creates the
 * widgets, so each getter returns null until the page is shown. The owning wizard reads each
 * field's text through the getters when Finish is pressed.
 */
package norvinix.wizards;

import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class AnonymousDataPage2 extends WizardPage{
	
	private Text connectionStringInfo;
	private Text databaseInfo;
	private Text queryInfo;
	private Text usernameInfo;
	private Text passwordInfo;
	
	private Composite container;
	
	protected AnonymousDataPage2(String pageName) {
		super(pageName);
		setTitle("Database Connection");
		setDescription("Provide information on the database that you would like to connect to");
	}
	
	public void createControl(Composite parent) {
		container = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		container.setLayout(layout);
		// Two columns pair each label with its field, so widgets must be created in
		// label-then-field order or the rows shift.
		layout.numColumns = 2;
		
		layout.verticalSpacing = 9;
		
		Label connectionStringLabel = new Label(container, SWT.NULL);
		connectionStringLabel.setText("Connection String :");
		
		connectionStringInfo = new Text(container, SWT.BORDER | SWT.SINGLE);
		// Only a starting value: performFinish reads whatever text the field holds at Finish.
		connectionStringInfo.setText("jdbc:mysql://localhost/");
		
		Label databaseInfoLabel = new Label(container, SWT.NULL);
		databaseInfoLabel.setText("Database :");
		
		databaseInfo = new Text(container, SWT.BORDER | SWT.SINGLE);
		databaseInfo.setText("ipums");
		
		Label queryInfoLabel = new Label(container, SWT.NULL);
		queryInfoLabel.setText("Query :");
		
		queryInfo = new Text(container, SWT.BORDER | SWT.SINGLE);
		queryInfo.setText("select * from main limit 2000;");
		
		Label usernameInfoLabel = new Label(container, SWT.NULL);
		usernameInfoLabel.setText("username :");
		
		usernameInfo = new Text(container, SWT.BORDER | SWT.SINGLE);
		usernameInfo.setText("root");
		
		Label passwordInfoLabel = new Label(container, SWT.NULL);
		passwordInfoLabel.setText("password :");
		
		// SWT.PASSWORD masks what is shown on screen, but getText still returns the plain value.
		passwordInfo = new Text(container, SWT.BORDER | SWT.SINGLE | SWT.PASSWORD);
		passwordInfo.setText("changeme");
		
		// Each field gets its own GridData, because SWT layout data must not be shared between
		// controls.
		GridData gd = new GridData(GridData.FILL_HORIZONTAL); 
		connectionStringInfo.setLayoutData(gd); 
		
		gd = new GridData(GridData.FILL_HORIZONTAL); 
		databaseInfo.setLayoutData(gd); 
		
		gd = new GridData(GridData.FILL_HORIZONTAL); 
		queryInfo.setLayoutData(gd); 
		
		gd = new GridData(GridData.FILL_HORIZONTAL); 
		usernameInfo.setLayoutData(gd); 
		
		gd = new GridData(GridData.FILL_HORIZONTAL); 
		passwordInfo.setLayoutData(gd); 
		
		// Registers the composite as this page's control, which the wizard dialog needs before it
		// can show the page.
		setControl(container);
		// Marks the page complete at once, so Next and Finish are enabled without checking any
		// field.
		setPageComplete(true);
	}

	public Text getConnectionStringInfo() {
		return connectionStringInfo;
	}

	/**
	 * Replaces only the reference the getter returns; the widget already laid out stays on the
	 * page.
	 */
	public void setConnectionStringInfo(Text connectionStringInfo) {
		this.connectionStringInfo = connectionStringInfo;
	}

	public Text getDatabaseInfo() {
		return databaseInfo;
	}

	public void setDatabaseInfo(Text databaseInfo) {
		this.databaseInfo = databaseInfo;
	}

	public Text getQueryInfo() {
		return queryInfo;
	}

	public void setQueryInfo(Text queryInfo) {
		this.queryInfo = queryInfo;
	}

	public Text getUsernameInfo() {
		return usernameInfo;
	}

	public void setUsernameInfo(Text usernameInfo) {
		this.usernameInfo = usernameInfo;
	}

	public Text getPasswordInfo() {
		return passwordInfo;
	}

	public void setPasswordInfo(Text passwordInfo) {
		this.passwordInfo = passwordInfo;
	}
	


}
