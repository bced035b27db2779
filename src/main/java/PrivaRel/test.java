/*
 * Builds a small four-row, three-column numeric Weka dataset, discretizes it into nominal
 * attributes, mines association rules with Apriori, and prints each rule and its premise items.
 * The data passes from the double array into per-row sparse instances, then into an Instances set,
 * through the Discretize filter and into Apriori.
 */
package PrivaRel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import weka.associations.Apriori;
import weka.associations.AssociationRule;
import weka.associations.AssociationRules;
import weka.associations.Item;
import weka.core.Attribute;
import weka.core.Instance;
import weka.core.Instances;
import weka.core.SparseInstance;
import weka.filters.Filter;
import weka.filters.unsupervised.attribute.Discretize;

public class test{
	public static void main(String [] args) throws Exception{
		ArrayList<Attribute> atts = new ArrayList<Attribute >();
		ArrayList<Instance> instances = new ArrayList<Instance>();
		
		double[][] data = new double[][]{{33,1,0},{31,1,1},{32,1,1},{11,0,1}};

        int numRows = data.length;
        int numCols = data[0].length;

        //generate one numeric attribute per column
        for(int col = 0; col < numCols; col++)
        {
        	// The attribute's index is its column number, which setValue uses to place each value.
        	Attribute current = new Attribute("Attribute"+col, col);
        	if(col==0)
        	{
        		// Rows are created only on the first column, so later columns fill in the same
        		// instances.
        		for(int row=0; row< numRows; row++)
        		{
        			instances.add(new SparseInstance(numCols));
        		}
        	}
        	for(int row =0; row<numRows; row++)
        	{
        		instances.get(row).setValue(current, data[row][col]);
        	}
        	atts.add(current);
        }

        Instances newDataset = new Instances("Dataset", atts, 0);

        for (Instance inst: instances){
            newDataset.add(inst);
        }

        System.out.println("Set1 : \n" + newDataset.toString());
        // Apriori needs nominal attributes, so the numeric columns are binned first.
        // setInputFormat must be called before useFilter.
        Discretize filter = new Discretize();
		    filter.setInputFormat(newDataset);
		    newDataset = Filter.useFilter(newDataset, filter);

		System.out.println("Set2 : \n" + newDataset.toString());


		  Apriori apriori = new Apriori();

		 apriori.buildAssociations(newDataset);

		  System.out.println(apriori);

		  AssociationRules rules = apriori.getAssociationRules();
	      List<AssociationRule> rule_list = rules.getRules();
		  for (AssociationRule r : rule_list){
		  		System.out.println("rule : " + r.toString());

		  		Collection<Item> premiseCol = r.getPremise();

		  		// getItemValueAsString gives the item's nominal value, here one of the bin labels
		  		// made by the filter.
		  		for(Item i: premiseCol) System.out.println("premise :" + i.toString() +"AAAAAA : " + i.getItemValueAsString());
		  }

	}
}
