/*
 * Wraps one JDBC connection, opened by the constructor and shared by both methods. getArrary runs
 * a query and returns every row as strings. insertArray writes each row of a double matrix with
 * its own INSERT statement.
 */
package MiteTix;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

public class DatabaseManager {
	private Connection conn;
   /**
    * Opens the connection from the given URL and credentials; a failure is printed, not rethrown.
    */
   public DatabaseManager(String url, String userName, String password){
	   try{
        conn=DriverManager.getConnection(url, userName, password);
	    } catch (SQLException e) {
	      e.printStackTrace();
	    }
   }
   /**
    * Rows are buffered in a list because the row count is unknown until the result set is read,
    * then copied into an array with one column per result column. An empty result gives an array
    * with zero rows. The statement and result set close through try-with-resources.
    */
   public String[][] getArrary(String query)throws SQLException{
	   /* return pure string [][]
	    * null should return as 999999
	    */
		try (Statement statement=conn.createStatement();
				ResultSet rs= statement.executeQuery(query)){
			int numberOfColumn=rs.getMetaData().getColumnCount();
			ArrayList<String []>  newArray=new ArrayList<String []> ();
			while(rs.next()){
				String[] subArray=new String[numberOfColumn];
				for (int colCount=0;colCount<numberOfColumn;colCount++){
					// JDBC column indexes start at 1, hence colCount+1; non-null values keep their
					// toString form.
					Object o=rs.getObject(colCount+1);
					if (o!=null){
						subArray[colCount]=o.toString();
					}
					else{
						subArray[colCount]="999999";
					}
				}
				newArray.add(subArray);
			}
			String [][] newArray2=new String [newArray.size()][numberOfColumn];
			int count=0;
			for (String[] array:newArray){
				for (int colCount=0;colCount<numberOfColumn;colCount++){
						newArray2[count][colCount]=array[colCount];
				}
				count++;
			}
			return newArray2;
		}
   }
   /**
    * Each row becomes one statement; for example {1.0, 2.5} into T gives "INSERT INTO T Values
    * (1.0 ,2.5 );". A row that fails is printed, and the remaining rows still run.
    */
   public void insertArray(double [][] inputArray, String Table){
	   String insertQuery="";
	   for (int row=0;row<inputArray.length;row++){
	   	   insertQuery="INSERT INTO "+Table+" Values (";
	   	   int col=0;
	   	   for(;col<inputArray[row].length;col++){
	   		   if (col!=0){
		   		   insertQuery+=",";
	   		   }
	   		   insertQuery+=inputArray[row][col]+" ";
	   	   }
	   	   insertQuery+=");\n";
	   	   try (Statement statement=conn.createStatement()){
	   		   statement.executeUpdate(insertQuery);
	   	   } catch (SQLException e) {
	   		   e.printStackTrace();
	   	   }
	   }
   }
      
}
