package Statistics;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class Calculator {
	/**
	 * For each centroid, finds the nearest and second-nearest rows and counts those whose cluster
	 * label equals the centroid index. cluster needs one label per row. The result is the count
	 * divided by the number of rows, between 0 and 2*centroids/rows.
	 */
	public static double calDisclosureRisk (double[][] nomMatrix, double[][] centroids, List<Integer> cluster){/*
		*Calculate average of disclosurerisk
		*/
		int numClusters=centroids.length;		
		int rows=nomMatrix.length;	
		int disclosured=0;
		//get max vector for calDisdance method.
		double[] maxValues=getMaxValues(nomMatrix);
		
		for (int numClu=0; numClu <numClusters;numClu++){
			//find minimal distance a=min and b2nd
			double distance1=99999999;
			double distance2=99999999;
			int index1=0;
			int index2=0;
			// A new minimum moves the previous nearest row to second place. A distance of 99999999
			// or more never replaces the start value, and the index then stays 0.
			for(int r=0;r<rows;r++){
				double distance=calDistance(centroids[numClu],nomMatrix[r],maxValues);
				if (distance<distance1){
					distance2=distance1;
					index2=index1;
					distance1=distance;
					index1=r;
				}else if(distance<distance2){
					distance2=distance;
					index2=r;
				}
			}
			//check if this row is disclosured.
			disclosured	+=	(numClu==cluster.get(index1)?1:0);
			disclosured +=	(numClu==cluster.get(index2)?1:0);
		}
		return (double)disclosured/rows;
		
	}
	
	/**
	 * Each max starts at 0, so a column with only negative values reports 0.
	 */
	public static double[] getMaxValues(double[][] matrix) {
		
		int col =matrix[0].length;
		double[] max=new double[col];
		int rows=matrix.length;
		for(int c=0;c<col;c++){
			for(int r=0; r<rows;r++){
				if (matrix[r][c]> max[c]){
					max[c]=matrix[r][c];
				}
			}
			
		}
		return max;
	}
	/**
	 * Uses exact element-wise equality. The break counts each centroid at most once, even if
	 * several rows match it.
	 */
	public static int calUniqueRecords(double[][] nomMatrix, double[][] clusters){
		int count=0;
		int rows=0, rowsClu=0;
		int size=nomMatrix.length;
		int sizeClu=clusters.length;
		for(rowsClu=0;rowsClu<sizeClu;rowsClu++){
				for(rows=0;rows<size;rows++){
					if(Arrays.equals(nomMatrix[rows], clusters[rowsClu])){
						count++;
						break;
					}
				
				}
			
			
		}
		return count;
	}
	/**
	 * Labels [0,0,1] give cluster sizes {2,1}, and the standard deviation is taken over the sizes,
	 * not over the labels.
	 */
	public static double calSDKmembers(List<Integer> clusters){
		//input: clusters
		//calculate the clusters and calculate the k members' SD.
		HashMap<Integer,Integer> kmembers=new HashMap<Integer,Integer>();
		for(int i:clusters){
			if(kmembers.containsKey(i)){
				kmembers.put(i,kmembers.get(i)+1);
			}else{
				kmembers.put(i, 1);
			}	
		}
		double[] data=new double[kmembers.size()];
		int i=0;
		for(int k:kmembers.keySet()){
			data[i]=kmembers.get(k);
			i++;
		}
		Statistics st=new Statistics(data);
		return st.getStdDev();
	}
	//get minimal k in the cluster.
	public static int calMinKmember(List<Integer> clusters){
		// An empty list returns this start value.
		int min=999999999;
		int current;
		HashMap<Integer,Integer> kmembers=new HashMap<Integer,Integer>();
		for(int i:clusters){
			if(kmembers.containsKey(i)){
				kmembers.put(i,kmembers.get(i)+1);
			}else{
				kmembers.put(i, 1);
			}	
		}
		for(int k:kmembers.keySet()){
			current=kmembers.get(k);
			if(current<min){
				min=current;
			}
		}
		return min;
	}
	public static double calAveragemembers(List<Integer> clusters){
		HashMap<Integer,Integer> kmembers=new HashMap<Integer,Integer>();
		for(int i:clusters){
			if(kmembers.containsKey(i)){
				kmembers.put(i,kmembers.get(i)+1);
			}else{
				kmembers.put(i, 1);
			}	
		}
		double[] data=new double[kmembers.size()];
		int i=0;
		for(int k:kmembers.keySet()){
			data[i]=kmembers.get(k);
			i++;
		}
		Statistics st=new Statistics(data);
		return st.getMean();
	}
	public static double calDistance( double[] doubles, double[] row, double[] max) {
		// calculate distance from picked point and other points
		int cols=doubles.length;
		double sum=0;
		for(int c=0;c<cols;c++){
			// Each difference is scaled by the column max. The 0.0000001 keeps an all-zero column
			// from dividing by zero. Difference 2 with max 4 adds 0.25.
			sum+=Math.pow((doubles[c]-row[c])/(max[c]+0.0000001) ,2);
		}
		
		return Math.sqrt(sum);
	}
	
}
