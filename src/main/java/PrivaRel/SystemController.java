package PrivaRel;

import AssociationRules.ARulesManager;
import AssociationRules.RuleManager;

import MiteTix.DatabaseManager;

import WeldeRa.NTN;

import Statistics.Calculator;

import WeightedKmeans.KMeans;
import WeightedKmeans.Vector;

import valneVan.DummyEncoding;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

/**
 * Command-line driver. It reads data through a query, marks nominal columns, dummy-encodes,
 * clusters once per requested k, and writes centroid, label and summary files.
 */
public class SystemController {


	
	/**
	 * Filled by buildbooleanArray with the first field of each line, and written as the header row
	 * by printArrayToFile. Each read starts the list afresh.
	 */
	public static ArrayList<String> headers= new ArrayList<String>(); //header list 

	private static String spacer = "|";

	/**
	 * Method to run the clustering algorithm and dummy encode any nominal
	 * attributes. This method will write out the cluster centres and an ID and
	 * cluster label for every member of that data set. The method also
	 * prints out the encoded matrix.
	 *
	 * @param - CONNECTION_STRING - url for database with appended DB name
	 *          (example "jdbc:sqlserver://203.0.113.10;databaseName=" will
	 *          append database name after equals sign)
	 * @param - DB_NAME, database name
	 * @param - DB_USERNAME
	 * @param - DB_PASSWORD
	 * @param - query String
	 * @param - numbers of clusters to run, separated by '~' as ##~##~##
	 * @param - weightsFileName - location of the attribute weights file
	 * @param - booleanFileName - location of file identifying which attributes
	 *          are nominal
	 * @param - outputfileName - where the outputfile(s) will be written to file
	 * @throws IOException
     *
     */
	
	public static void main(String args[]) throws IOException {

		for (String s: args) System.out.println(s);
		// Twelve positional arguments, indices 0 to 11, are required. Supplying fewer throws
		// ArrayIndexOutOfBoundsException.
		String connectionString = args[0];

		String database = args[1];

		String username = args[2];

		String password = args[3];

		String query = args[4];

		// For example, "2~5~10" becomes {"2","5","10"}.
		String[] numCluster = args[5].split("~");

		String filenameWeights = args[6];

		String filenameBoolean = args[7];

		String outputlocation = args[8];


		double support = Double.parseDouble(args[9]);
		double confidence = Double.parseDouble(args[10]);
		// Parsed as a double and then truncated, so "10.7" gives 10.
		int maxCandidates = (int)Double.parseDouble(args[11]);
		
		RunClustering(connectionString, database, username, password,
				query, numCluster, filenameWeights, filenameBoolean,
				outputlocation, support, confidence, maxCandidates);
		
	}



	public static void RunClustering(String connectionString,
									 String database, String username, String password,
									 String query, String[] numClusterArray,
									 String filenameWeights, String filenameBoolean,
									 String outputLocation, double support, double confidence, int maxCandidates) throws IOException {

		// The name is appended directly, so the connection string must end where the name belongs,
		// for example "...;databaseName=".
		connectionString = connectionString + database;
		// A separator is appended because every output file name below is concatenated onto this
		// path.
		outputLocation = outputLocation + File.separator;

		//SetupDatabase
		DatabaseManager dm = new DatabaseManager(connectionString, username,
				password);
		
		FileWriter fstreamSummary=null ;  //summary file location
		try {
			fstreamSummary = new FileWriter(outputLocation + "Summary.txt");
		} catch (IOException e1) {
			e1.printStackTrace();
			throw e1;
		}
		
		// Reached only when the summary file was opened; a failure to open it is thrown above.
		BufferedWriter outSummary = new BufferedWriter(fstreamSummary);
		//Get Matrix
		String[][] entityMatrix = null;
		try {
			// A SQLException is printed, then thrown on as an IOException.
			entityMatrix = dm.getArrary(query);
		} catch (SQLException e) {
			System.out.println("System was not able to create double array from query");
			e.printStackTrace();
			throw new IOException(e);
		}

		System.out.println("Got Data Matrix for database");
		// New Weighted List
		List<Double> weights = buildWeightList(filenameWeights);
		System.out.println("Read Weights");
		// Build Array where entities are nominal
		boolean[] encoding = convertListToArray(buildbooleanArray(filenameBoolean));
		
		NTN ntn = new NTN(entityMatrix, encoding);

		System.out.println("Nominal convertion complete");

		// Dummy Encode the data (DUMMYENCODE)
		long startTime = System.currentTimeMillis();
		DummyEncoding dE = new DummyEncoding(ntn.nomMatrix, encoding);
		long endTime = System.currentTimeMillis();
		System.out.println ("DummyEncoded Matrix Time: " + (endTime - startTime));
		//GET THE ENCODED MATRIX

		double[][] encodedMatrix = dE.getEncodedMatrix();


		// Write the nominal matrix out for association rule mining
		startTime = System.currentTimeMillis();
		System.out.println("Before  ARulesManager() ");

		// Constructed only to write the nominal matrix to a text file; the object is not kept.
		new ARulesManager (ntn.nomMatrix, "D:\\matrix.txt");
		// Rules are mined once here; each k's decoded centres are corrected by them below.
		RuleManager ruleManager = new RuleManager(ntn.nomMatrix, support, confidence, encoding, maxCandidates);
		ruleManager.printRules();
		endTime = System.currentTimeMillis();
		System.out.println ("Built association rules Time: " + (endTime - startTime));

		// Must follow encoding. The extended list has one weight per encoded column, which is what
		// KMeans and euclideanNorm index by.
		weights = dE.ExtendHeadings(weights);

	  
		// Print matrices to file
		try {
			printArray(ntn.nomMatrix, outputLocation + database + "wholenominal.csv"); // prints matrix
		} catch (IOException e) {
			e.printStackTrace();
		}

		try {
			printArray(encodedMatrix, outputLocation + database + "whole.csv"); // prints matrix
		} catch (IOException e) {
			e.printStackTrace();
		}


		for (String numCluster : numClusterArray) {
			System.out.println("Working on cluster " + numCluster);
			// Set number of desired clusters

			int numberOfClusters = (int) Double.parseDouble(numCluster);

			outSummary.write("------------------------------------------------------\n");
			outSummary.write("Running Analysis on " + numberOfClusters + " clusters\n");
			outSummary.write("------------------------------------------------------\n");




			int maxRuns = 100;
				startTime = System.currentTimeMillis();
				//FIND THE CLUSTERING and time it
				KMeans kmeans = new KMeans(numberOfClusters, encodedMatrix, weights);
				//START MEMORY
				Runtime r = Runtime.getRuntime();

		        // Heap figures are in KB. The difference below is only approximate, because
		        // garbage collection between the readings can even make it negative.
		        long t1 = r.totalMemory() / 1024; //
		        long f1 = r.freeMemory() / 1024;

				List<Integer> clusters = kmeans.partition(maxRuns);

				//GET CENTROIDS
				List<Vector> centroids = kmeans.calculateZ();

				double[][] centroidMatrix = kmeans.convertVectorArray(centroids);

				//STOP MEMORY AND COMPUTE THE DIFFERENCE
				long t2 = r.totalMemory() / 1024; //
		        long f2 = r.freeMemory() / 1024;
		        System.out.println(t1+"KB");
		        System.out.println(f1+"KB");
		        System.out.println(t2+"KB");
		        System.out.println(f2+"KB");

		        System.out.println("size of a : "+ (t2 - f2 - (t1-f1))+"kb");

		        //DECODE
				double[][] decodedMatrix = dE.decodeMatrix(centroidMatrix);
				ruleManager.correctEntries(decodedMatrix);
				endTime = System.currentTimeMillis();
				System.out.println ("Cluster and Decode Time(s): " + ((endTime - startTime) / 1000.0));
				System.out.println("============================================");
				
				/*
				 * WRITE EVERYTHING INTO CSV
				 */

						String centroidOutputfile = outputLocation + numberOfClusters
								+ "-" + database + ".csv"; //Centroid
						String clusterLabels = outputLocation + "Labels"
								+ numberOfClusters + "-" + database + ".csv"; //Labels


						// *** This code prints out the encodedMatrix but with nominal codes
						// ***
						try {
							// Writes the encoded data matrix, not the centroids, under the
							// centroid name with "nominal" inserted: "3-db.csv" becomes
							// "3-dbnominal.csv".
							printArray(encodedMatrix, centroidOutputfile.replace(".csv",
								"nominal.csv"));
						}catch (IOException e) {
							System.out.println("Pistist was not able to print nominal \tCentroid file. Please Check File Location");
						}

						try {
						// The header row comes from headers, and the data comes from centroids
						// decoded back to the original values.
						printArrayToFile(ntn.decode(decodedMatrix),
								centroidOutputfile);
						}catch (IOException e) {
							System.out.println("Pistist was not able to print centroidFile. Please Check File Location");
						}


						try{
							printIDAndClusterLabels(clusters,clusterLabels);
						}catch (IOException e)
						{
							System.out.println("Pistist was not able to print Centroid Labels. Please Check File Location");
						}

						//CALCULATE STATISTICS


						outSummary.write("DisclosureRisk: "
						+ Calculator.calDisclosureRisk(ntn.nomMatrix, decodedMatrix,
						clusters) + "\n");
						outSummary.write("Unique Records: "
						+ Calculator.calUniqueRecords(ntn.nomMatrix, decodedMatrix) + "\n");

						outSummary.write("Average K members: "
						+ Calculator.calAveragemembers(clusters) + "  +/- "
						+ Calculator.calSDKmembers(clusters) + "\n");
						outSummary.write("Min K members: "
						+ Calculator.calMinKmember(clusters) + "\n");

					
						String[][] generatedData = ntn.decode(decodedMatrix);

						// Compares each decoded centroid (one row per cluster) against every
						// original record.
						SimilarityMatrix sMatrix = new SimilarityMatrix(generatedData,entityMatrix);
						double deviation = ComputeStandardDeviation( centroidMatrix,  encodedMatrix, clusters, weights);

						System.out.println("The closure rate for " + numberOfClusters + "is : " + sMatrix.avgDisclosure);

						System.out.println("The number of unique Record for " + numberOfClusters + "is : " + sMatrix.uniqueRecord);
						
						System.out.println("The Standard Deviation for " + numberOfClusters + " is : " + deviation);


		}
			outSummary.close();
	}

	/**
	 * One label per line, in data-row order.
	 */
	public static void printIDAndClusterLabels(List<Integer> clusterLabel,
											   String fileName) throws IOException {
		FileWriter fstreamCentroids = new FileWriter(fileName);
		BufferedWriter outCentroids = new BufferedWriter(fstreamCentroids);
		for (int i : clusterLabel) {
			outCentroids.write(i + "\n");
		}
		outCentroids.close();
	}


	/**
	 * Each line must have the form "name,weight"; only the second field is used. Any exception
	 * stops reading and returns the weights read so far, which may be none.
	 */
	public static List<Double> buildWeightList(String filename) {

		List<Double> weights = new ArrayList<Double>();

		try (FileInputStream fstream = new FileInputStream(filename)) {

			// Get the object of DataInputStream
			DataInputStream in = new DataInputStream(fstream);

			BufferedReader br = new BufferedReader(new InputStreamReader(in));
			String strLine = null;

			// Read Weights File Line By Line
			while ((strLine = br.readLine()) != null) {
				weights.add(Double.parseDouble(strLine.split(",")[1]));
			}

			in.close();

		} catch (Exception e)// Catch exception if any
		{
			System.err.println("Error:" + e.getMessage());
		}

		return weights;

	}

	/**
	 * Reads in a file and builds a list of booleans containing values from the file
	 *
	 * @param filename
	 *            The filepath of the file to be read.
	 * @return a list containing all boolean values from the file
	 */
	public static List<Boolean> buildbooleanArray(String filename) {

		List<Boolean> booleanValues = new ArrayList<Boolean>();
		headers = new ArrayList<String>();

		try (FileInputStream fstream = new FileInputStream(filename)) {

			// Get the object of DataInputStream
			DataInputStream in = new DataInputStream(fstream);

			BufferedReader br = new BufferedReader(new InputStreamReader(in));
			String strLine = null;

			// Read Boolean File Line By Line
			while ((strLine = br.readLine()) != null) {
				// Boolean.parseBoolean gives true only for "true" in any case; every other text
				// gives false.
				booleanValues.add(Boolean.parseBoolean(strLine.split(",")[1]));
				headers.add(strLine.split(",")[0]);
			}
			in.close();

		} catch (Exception e)// Catch exception if any
		{
			System.err.println("Error: " + e.getMessage());
		}

		return booleanValues;
	}

	/**
	 * Simple method to convert a List of Booleans to an Array of booleans, used to
	 * process the boolean array file.
	 *
	 * @param bools
	 *            The list to be converted to an array
	 * @return an array of booleans
	 */
	public static boolean[] convertListToArray(List<Boolean> bools) {

		boolean[] newArray = new boolean[bools.size()];
		int count = 0;
		for (boolean b : bools) {
			newArray[count] = b;
			count++;
		}

		return newArray;
	}

	/**
	 * Method to populate a given array with values from a file. Uses
	 * {@link Scanner} to parse the file and populate the array.
	 *
	 * @param numbers
	 *            An array to be populated with values (assumes equal dimensions)
	 * @param fileName
	 *            The filepath of the file to be read
	 * @throws FileNotFoundException
	 *             Standard exception.. specifically thrown if the file is not
	 *             accessible.
	 */
	public void populateArrayFromFile(double[][] numbers, String fileName)
			throws FileNotFoundException {

		Scanner scan = new Scanner(new File(fileName));

		for (int i = 0; i < numbers.length; i++) {
			for (int j = 0; j < numbers[i].length; j++) {
				numbers[i][j] = scan.nextDouble();
			}
			// Skips the rest of the line, so extra values on a row are ignored.
			scan.nextLine();
		}
		scan.close();
	}


	/**
	 * Create 2D array for testing purposes
	 *
	 * @param rows
	 * @param cols
	 * @return 2D array of doubles
	 */
	public static double[][] generateTestArray(int rows, int cols) {

		double[][] a2 = new double[rows][cols];

		for (int r = 0; r < rows; r++) {
			for (int c = 0; c < cols; c++) {
				// Whole numbers from 0 to 9.
				a2[r][c] = (int) (Math.random() * 10); //[0..9]
			}
		}

		return a2;
	}

	//method that prints out true if the two arrays are the same
	public static boolean TestArray(double[][] B, double[][] A) {

		//check array doubles A and B for same values

		int rows = A.length;
		// Dimensions are taken from A, so A needs at least one row and B must be at least as
		// large.
		int cols = A[0].length;

		for (int r = 0; r < rows; r++) {
			for (int c = 0; c < cols; c++) {
				if (A[r][c] != B[r][c]) return false;
			}
		}

		return true;
	}


	
	/**
	 * Every value is followed by "|", including the last one, so each line ends with a separator.
	 */
	public static void printArray(double[][] encodedMatrix, String fileName)
			throws IOException {
		FileWriter fstreamCentroids = new FileWriter(fileName);
		BufferedWriter outCentroids = new BufferedWriter(fstreamCentroids);
		
		for (int i = 0; i < encodedMatrix.length; i++) {
			for (int j = 0; j < encodedMatrix[i].length; j++) {
				outCentroids.write(encodedMatrix[i][j] + spacer); // prints to file
			}

			outCentroids.write("\n");
		}

		outCentroids.close();
	};


	/**
	 * The header names are joined by "|" with no trailing separator, while data rows do end with
	 * one.
	 */
	public static void printArrayToFile(String[][] numbers, String fileName)
			throws IOException {

		FileWriter fstreamCentroids = new FileWriter(fileName);
		BufferedWriter outCentroids = new BufferedWriter(fstreamCentroids);
		boolean first = true;
		int counter=0;
		//Write out individual headings for each column

		for (String label: headers)
		{
			if (!first)
			{
				outCentroids.write(spacer);
			} else
			{
				first = false;
			}
			outCentroids.write(label);
			counter++;
		}

		System.out.println("***counter = "+counter);
		outCentroids.write("\n");



		for (int i = 0; i < numbers.length; i++) {
			for (int j = 0; j < numbers[i].length; j++) {
				outCentroids.write(numbers[i][j] + spacer); // prints to file
			}
			outCentroids.write("\n");
		}
		outCentroids.close();

}
	
	/**
	 * For each cluster, takes the square root of the mean weighted distance from its members to
	 * its centroid, then averages over clusters. For example, distances 4 and 16 give sqrt(10) ≈
	 * 3.16. A cluster with no members gives 0/0, which makes the result NaN.
	 */
	public static double ComputeStandardDeviation(double [][] centroidM, double [][] encodeM, List<Integer> cluster, List<Double> weights){
		//First for each cluster, compute the average distance 
		
		double [] distSum = new double[centroidM.length];
		double [] distNum = new double[centroidM.length];

		
		//Get the distance for each row
		int j = 0;
		// Labels must line up one-to-one with rows. Each label must also be a valid centroid
		// index.
		if(cluster.size() != encodeM.length){
			throw new IllegalArgumentException();
		}

		for(int i : cluster){
			//find the centroid cluster for this matrix row
			//get the distance of this row to the cluster
			double distance = euclideanNorm(encodeM[j], centroidM[i], weights);
			distSum[i] = distSum[i] + distance;
			distNum[i] = distNum[i] + 1;
			j++;
		}
		double sumSD = 0;
		for(int i = 0 ; i<distSum.length; i++){
			
			sumSD += Math.sqrt(distSum[i]/distNum[i]);
		}
		
		
		return sumSD/distSum.length;
	}
	/**
	 * Computes sqrt(sum of w_i * (a_i - b_i)^2). With w=(1,2), a=(0,0), b=(3,1), the result is
	 * sqrt(9+2) ≈ 3.32. weightList needs at least first.length entries.
	 */
	public static double euclideanNorm(double[] first, double[] second,
			List<Double> weightList) {
		if (first.length != second.length) {
			throw new IllegalArgumentException();
		}
		double sumOfSquares = 0;
		for (int i = 0; i < first.length; i++) {
			sumOfSquares = sumOfSquares + weightList.get(i) * (first[i] - second[i])
					* (first[i] - second[i]);
		}
		return Math.sqrt(sumOfSquares);
	}
}
