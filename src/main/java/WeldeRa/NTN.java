/*
 * Converts a string matrix to doubles column by column. Columns flagged as nominal get codes 0, 1,
 * 2 and so on, in order of first appearance; other columns are parsed as numbers. The per-column
 * code tables kept in encoding let decode map codes back to the original strings. Decode therefore
 * relies on the same flags and column order as the constructor.
 */
package WeldeRa;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class NTN {
	/*
	 * process nominal attributes to integer representing it.
	 */
	public double[][] nomMatrix;
	public boolean[] nominal;
	public ArrayList<HashMap<Double, String>> encoding;
	/**
	 * Every row needs as many columns as the first row, and nominal needs one flag per column.
	 * Example: a nominal column BIG, BIG, SMALL becomes 0, 0, 1.
	 */
	public NTN(String[][] matrix, boolean[] nominal) {
		//nominal indicate which columns are integer nominal qucasi and which are true nominal
		System.out.println("NTN ");
		this.nominal=nominal;
		int  col= matrix[0].length;
		int row = matrix.length;
		nomMatrix=new double[row ][col];
		encoding=new ArrayList<HashMap<Double, String>>();
		for (int c=0;c<col;c++){
			HashMap<Double, String> mapping = new HashMap<Double, String>();
			double encodeCount=0;
			for( int r=0;r<row;r++){	
				if (!nominal[c]){
					nomMatrix[r][c]=Double.parseDouble(matrix[r][c]);//cast into double no actual interpret into interger
				}
				else{
					String nm=matrix[r][c];
					// The map is keyed by code, not by string, so a string seen before is found by
					// scanning the entries for a matching value.
					if (mapping.containsValue(nm)){
						for (Double key:mapping.keySet()){
							if (mapping.get(key).equals(nm)){
								nomMatrix[r][c]=key;
								break;
							}
						}						
					}
					else{
						nomMatrix[r][c]=encodeCount;
						mapping.put(encodeCount, nm);
						encodeCount++;
					}
				}
			}	
			encoding.add(mapping);
		}	
	}
	public String[][] decode(double[][] enMatrix){
		int  col= enMatrix[0].length;
		int row = enMatrix.length;
		String [][] resMatrix=new String[row][col];
		for (int c=0;c<col;c++){
			for( int r=0;r<row;r++){	
				if (!nominal[c]){
					resMatrix[r][c]=Double.toString(enMatrix[r][c]);
				}
				else{
					double nm=enMatrix[r][c];
					// A code with no entry in the column's table yields null. Numeric columns go
					// through Double.toString, so "0" comes back as "0.0".
					resMatrix[r][c]=encoding.get(c).get(nm);
				}
			}
		}
		return resMatrix;
	}
	public static void main(String [] args){
		String[][] Data={{"BIG","me","0"},{"BIG","me","0"},{"SMALL","you","0"}};
		boolean [] nom={true,true,false};
		NTN ntn=new NTN(Data,nom);
		System.out.println(Arrays.deepToString(ntn.nomMatrix));
		System.out.print(Arrays.deepToString(ntn.decode(ntn.nomMatrix)));
	}
}
