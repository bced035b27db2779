/*
 * Writes a numeric or string matrix to a tab-separated text file whose first line holds its row
 * and column counts, and can instead store mining settings: support, confidence, nominal flags and
 * a candidate cap. Each writing constructor does all of its work when called, so creating the
 * object is the write itself.
 */
package AssociationRules;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;

import weka.core.Attribute;
import weka.core.Instances;

public class ARulesManager {
	double minSupport;
	double minConfidence;
	
	boolean[] nominal;

	int maxCandidates;
	
	Instances dataSet;
	Instances filteredDS;
	
	public ARulesManager (){}
	/**
	 * For {{1,2},{3,4}} the file holds "2\t2", then "1.0\t2.0\t" and "3.0\t4.0\t", with a tab
	 * after every value. If the file cannot be opened, the stack trace is printed and the object
	 * keeps its default fields.
	 */
	public ARulesManager (double [][] matrix, String outputFile){
		FileWriter fstreamMatrix = null;
		try {
			fstreamMatrix = new FileWriter(
					outputFile);
		} catch (IOException e1) {
			e1.printStackTrace();
			return;
		}
		BufferedWriter matrixWriter = new BufferedWriter(fstreamMatrix);
		try {
		int numRows = matrix.length;
		// The column count comes from the first row only, so every row must be at least that long.
		// An empty matrix fails here with an unchecked exception, which the IOException handler
		// does not catch.
		int numCols = matrix[0].length;
		matrixWriter.write(numRows + "\t" +  numCols+ "\n");
		
		for (int row = 0; row < numRows; row++){
			for (int col = 0; col < numCols; col++){
				matrixWriter.write(matrix[row][col] + "\t" );
			}
			matrixWriter.write("\n");
		}
			matrixWriter.close();
			fstreamMatrix.close();
		}catch (IOException e){
			e.printStackTrace();
		}
		
	}
	
	/**
	 * Uses the same layout as the double version, but always writes to a fixed path and writes the
	 * strings as given.
	 */
	public ARulesManager (String [][]matrix){
		FileWriter fstreamMatrix = null;
		try {
			fstreamMatrix = new FileWriter(
					"D:\\matrix.txt");
		} catch (IOException e1) {
			e1.printStackTrace();
			return;
		}
		BufferedWriter matrixWriter = new BufferedWriter(fstreamMatrix);
		try {
			int numRows = matrix.length;
			int numCols = matrix[0].length;
			matrixWriter.write(numRows + "\t" +  numCols+ "\n");
			for (int row = 0; row < numRows; row++){
				for (int col = 0; col < numCols; col++){
					matrixWriter.write(matrix[row][col] + "\t" );
				}
				matrixWriter.write("\n");
			}
			// Closing the BufferedWriter also closes the FileWriter beneath it.
			matrixWriter.close();
				
		}catch (IOException e){
			e.printStackTrace();
		}
	}
	
	
	/**
	 * Only stores the settings; the nominal array is kept by reference.
	 */
	public ARulesManager (double[][] arrayDataSet, double minSupport, double minConfidence, boolean[] nominal, int maxCandidates)  {
		System.out.println("ARulesManager() ");
		this.minSupport = minSupport;
		this.minConfidence = minConfidence;
		this.nominal = nominal;
		this.maxCandidates = maxCandidates;
		
		//make attribute objects ArrayList<Attributes>
		ArrayList<Attribute> atts = new ArrayList<Attribute >();
		Attribute a1 = new Attribute("Attribute0", 0);
		atts.add(a1);
		Attribute a2 = new Attribute("Attribute1", 1);
		atts.add(a2);
		
	}
	
	public void GenerateRule(){
		System.out.print("generate rules. ");
		//make attribute objects ArrayList<Attributes>
		ArrayList<Attribute> atts = new ArrayList<Attribute >();
		Attribute a1 = new Attribute("Attribute0", 0);
		atts.add(a1);
		Attribute a2 = new Attribute("Attribute1", 1);
		atts.add(a2);
		
	}

}
