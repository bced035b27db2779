/*
 * Checks that a generated row scores, against each original row, the fraction of equal columns,
 * with "1" matching "1.0" and "2" matching "2.0": 3 of 4 and 4 of 4, averaging 0.875. One unique
 * record is expected.
 */
package PrivaRel;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

public class SimilarityMatrixTest {

	@Test
	public void fractionOfMatchingColumns() {
		String[][] generated = {{"1", "a", "x", "2"}};
		String[][] original = {{"1.0", "a", "y", "2"}, {"1", "a", "x", "2.0"}};
		SimilarityMatrix sMatrix = new SimilarityMatrix(generated, original);
		assertArrayEquals(new double[] {0.75, 1.0}, sMatrix.similaryMatrix[0]);
		assertEquals(0.875, sMatrix.avgDisclosure, 1e-9);
		assertEquals(1, sMatrix.uniqueRecord);
	}
}
