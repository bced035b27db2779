/*
 * One-hot encodes selected columns of a numeric matrix and can reverse the encoding. The
 * constructor gives each source column a block of output column indexes. An encoded column gets
 * one index per distinct value, and an unencoded column gets a single index mapped to null.
 * getEncodedMatrix, decodeMatrix and ExtendHeadings all read this layout, so decoding expects a
 * matrix with the same columns. In the encoded matrix, each encoded value sets a 1 at its index,
 * and unencoded values are copied as they are.
 */
package valneVan;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class DummyEncoding {
	/**
	 * Maps each source column to its output indexes; for encoded columns, each index maps to the
	 * value it stands for.
	 */
	private HashMap<Integer, HashMap<Integer,Double>> encoding;
	private HashMap<Integer, ArrayList<Integer>> matrixMapping;
	private boolean[] encodedValueArray;
	public double [][]orginalMatrix;
	public DummyEncoding(double[][] entityMatrix, boolean[] encodeValue){
		//boolean[] marked if value need encoding
		//also encode the nominal Valued
		orginalMatrix=entityMatrix;
		encodedValueArray=encodeValue;
		encoding=new HashMap<Integer, HashMap<Integer,Double>> ();
		// base is the next free output index, so blocks are contiguous and follow source column
		// order. Example: an encoded column with 3 distinct values followed by an unencoded column
		// gets indexes 0-2 and then 3.
		int base=0;
		for(int columnIndex=0;columnIndex<entityMatrix[0].length;columnIndex++){
			if (encodeValue[columnIndex]){
				HashMap <Integer,Double> encodedColumn=getEncoding(entityMatrix,columnIndex,base);
				encoding.put(columnIndex, encodedColumn);
				base+=encoding.get(columnIndex).size();
			}else{
				//not encodedValue
				HashMap <Integer,Double> map=new HashMap <Integer,Double>();
				map.put(base, null);
				encoding.put(columnIndex, map);
				base++;
			}
		}
	}
	/**
	 * Keys run from base upward over distinct values in row order.
	 */
	private HashMap<Integer,Double> getEncoding(double[][] entityMatrix, int index, int base){
		HashMap<Integer,Double> map=new HashMap<Integer,Double>();
		ArrayList<Double> valuesSeen=new ArrayList<Double> ();
		// valuesSeen keeps first-appearance order; for example, values 5, 2, 5 with base 3 give
		// {3:5.0, 4:2.0}.
		for(int rowIndex=0;rowIndex<entityMatrix.length;rowIndex++){
			double value=entityMatrix[rowIndex][index];
			if(!valuesSeen.contains(value)){
				valuesSeen.add(value);
				map.put(base, value);
				base++;
			}
		}
		return map;
	}
	public double[][] getEncodedMatrix(){
		/* *return dummy encodedArray
		 */
		int totalLengthOfEncodeMatrix=0;
		// The output width is the sum of the block sizes of all columns.
		for(int key:encoding.keySet()){
			totalLengthOfEncodeMatrix+=encoding.get(key).size();
		}
		int orginalColumnLenght=orginalMatrix[0].length;
		int newColumnLength=totalLengthOfEncodeMatrix;
		int newRowLength=orginalMatrix.length;
		double[][] encodedArray=new double[newRowLength][newColumnLength];
		for (int row=0;row<newRowLength;row++){
			encodingLoop:
			for (int col=0;col<orginalColumnLenght;col++){
				if (encodedValueArray[col]){
					HashMap<Integer,Double> map=encoding.get(col);
					Iterator<Integer> iterator=map.keySet().iterator();
					int key;
					while(iterator.hasNext()){
						key=iterator.next();
						// The stored Double is unboxed for the comparison. On a match the key's
						// column gets 1, and the labelled continue moves on to the next source
						// column. Other indexes in the block stay 0.
						if(orginalMatrix[row][col]==map.get(key)){
							encodedArray[row][key]=1;
							continue encodingLoop;
						}
					}
				}else{
					// An unencoded column's map holds a single key, its output index, which
					// receives the raw value.
					encodedArray[row][(Integer)encoding.get(col).keySet().toArray()[0]]=orginalMatrix[row][col];
				}
			}
		}
		return encodedArray;
	}
	/**
	 * The result has one column per source column, restored from the blocks.
	 */
	public double[][] decodeMatrix(double[][] dummyEncodeMatrix){
		int newFeatureLength=encoding.keySet().size();
		int numberOfPatterns=dummyEncodeMatrix.length;
		double[][] decodedMatrix=new double[numberOfPatterns][newFeatureLength]; 
		for (int row=0;row<numberOfPatterns;row++){
			for (int column:encoding.keySet()){
				if (encodedValueArray[column]){
				HashMap<Integer,Double> map=encoding.get(column);
				// Within each encoded block, the key with the largest entry wins. valueSet makes
				// the first key the starting candidate even if the entries are negative, and a tie
				// keeps the earlier key in iteration order. For example, a block reading 0, 1, 0
				// decodes to the value stored for the key holding 1.
				double largest=0;
				boolean valueSet=false;
				int index=0;
				for (int key:map.keySet()){
					double value=dummyEncodeMatrix[row][key];
					if(value>largest || !valueSet){
						largest=value;
						index=key;
						valueSet=true;
					}
				
					decodedMatrix[row][column]=map.get(index);
				}
			}else{
				decodedMatrix[row][column]=dummyEncodeMatrix[row][(int)encoding.get(column).keySet().toArray()[0]];
			}
		}
	}
	return decodedMatrix;
	}
	/**
	 * Repeats each column's weight once per output index in its block, in the key order of
	 * encoding. weights needs one entry per source column.
	 */
	public List<Double> ExtendHeadings(List<Double> weights){
		List<Double> newHeadings=new ArrayList<Double>();
		for (int key:encoding.keySet()){
			int extension=encoding.get(key).keySet().size();
			for(int i=0;i<extension;i++){
				newHeadings.add(weights.get(key));
			}
		}
		return newHeadings;
	}
	public static void main(String[] args){
		double[][]values=generateTestArray(2,4);
		boolean[] nom=generateNominalEncoding(4);
		DummyEncoding DE=new DummyEncoding(values,nom);
		double[][]encode=DE.getEncodedMatrix();
		double[][]decode=DE.decodeMatrix(encode);
		System.out.println(Arrays.toString(nom));
		System.out.println(Arrays.deepToString(values));
		System.out.println(Arrays.deepToString(encode));
		System.out.println(Arrays.deepToString(decode));
		

	}
	/**
	 * A column is flagged for encoding when the random draw times 10 is at most 5, about half the
	 * time.
	 */
	public static boolean[] generateNominalEncoding(int cols){
		boolean[]noms=new boolean[cols];
		for(int c=0;c<cols;c++){
			noms[c]=!(Math.random()*10>5);
		}
		return noms;
	}
	
	/**
	 * Entries are whole numbers from 0 to 9 stored as doubles, so repeats are likely and encoded
	 * blocks stay small.
	 */
	public static double[][] generateTestArray(int rows, int cols){
		double[][] a2=new double[rows][cols];
		for (int r=0;r<rows;r++){
			for (int c=0;c<cols;c++){
				a2[r][c]=(int)(Math.random()*10);
			}
		}
		return a2;
	}

}
