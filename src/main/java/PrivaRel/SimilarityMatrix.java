/*
 * Compares every generated record with every original record. Cell [r][c] of the matrix is the
 * share of columns on which generated row r and original row c agree. The constructor also
 * averages all cells into avgDisclosure and counts the generated rows that fully match at least
 * one original row. Both results are public fields, ready once construction ends.
 */
package PrivaRel;

public class SimilarityMatrix {

	String[][] generatedData;
	String[][] originalData;

	public double avgDisclosure;

	public int uniqueRecord = 0;

	double[][] similaryMatrix;

	public SimilarityMatrix(String[][] generatedData, String[][] originalData) {

		this.generatedData = generatedData;
		this.originalData = originalData;

		int row = generatedData.length;
		int column = originalData.length;
		double totalDisclosure = 0;
		int totalNumber = 0;

		similaryMatrix = new double[row][column];

		for (int r = 0; r < row; r++) {

			// Stops a generated row from being counted more than once when it fully matches
			// several original rows.
			boolean counted = false; // flag

			for (int c = 0; c < column; c++) {
				similaryMatrix[r][c] = computeSimilary(generatedData[r],
						originalData[c]);

				totalDisclosure = totalDisclosure + similaryMatrix[r][c];
				totalNumber++;

				if (similaryMatrix[r][c] == 1 && !counted) {
					uniqueRecord++;
					counted = true; // set flag

				}
			}
		}
		// With no generated rows or no original rows, totalNumber is 0 and the average is NaN.
		avgDisclosure = totalDisclosure / totalNumber;
	}

	// method to compute the similarity of two entities
	private double computeSimilary(String[] record1, String[] record2) {

		// Check
		if (record1.length != record2.length) {
			// A length mismatch is only reported; the loop still runs over record1's columns.
			System.out.println("ERROR: records should have a same size!");
		}

		double matchNum = 0;
		int colNum = record1.length;

		for (int i = 0; i < colNum; i++) {
			// Check if the input are numeric
			try {
				// Numeric values are compared by parsed value, so "1" and "1.0" match. If either
				// value fails to parse, exact string equality is used instead.
				double double1 = Double.parseDouble(record1[i]);
				double double2 = Double.parseDouble(record2[i]);

				if (double1 == double2) {
					matchNum++;
				}
			} catch (Exception ex) { // if not numeric
				if (record1[i].equals(record2[i])) {
					matchNum++;
				}
			}
		}

		// For example, {"1","a","3"} against {"1.0","a","4"} gives 2/3, and a record with no
		// columns gives NaN.
		return matchNum / colNum;
	}

	// method that prints the whole similarity matrix
	public void printMatrix() {
		for (int r = 0; r < similaryMatrix.length; r++) {
			for (int c = 0; c < similaryMatrix[0].length; c++) {
				System.out.print(similaryMatrix[r][c] + "\t");
			}
			System.out.println();
		}
	}

}
