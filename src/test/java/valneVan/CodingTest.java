/*
 * Tests the two codings of nominal columns. Codes follow the order of first appearance, BIG 0 and
 * SMALL 1, and decode back with the other numbers shown as doubles. Indicator coding gives one
 * column per code, decodes back to the codes, and repeats each nominal column's weight once per
 * indicator: 2.0 twice, then 5.0.
 */
package valneVan;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

import WeldeRa.NTN;

public class CodingTest {

	@Test
	public void nominalCodesDecodeBack() {
		String[][] data = {{"BIG", "1.5"}, {"SMALL", "2"}, {"BIG", "3"}};
		NTN ntn = new NTN(data, new boolean[] {true, false});
		assertArrayEquals(new double[][] {{0, 1.5}, {1, 2}, {0, 3}}, ntn.nomMatrix);
		assertArrayEquals(new String[][] {{"BIG", "1.5"}, {"SMALL", "2.0"}, {"BIG", "3.0"}},
				ntn.decode(ntn.nomMatrix));
	}

	@Test
	public void dummyEncodingDecodesBackAndExtendsWeights() {
		double[][] data = {{0, 1.5}, {1, 2}, {0, 3}};
		DummyEncoding dE = new DummyEncoding(data, new boolean[] {true, false});
		double[][] encoded = dE.getEncodedMatrix();
		assertArrayEquals(new double[][] {{1, 0, 1.5}, {0, 1, 2}, {1, 0, 3}}, encoded);
		assertArrayEquals(data, dE.decodeMatrix(encoded));
		assertEquals(List.of(2.0, 2.0, 5.0), dE.ExtendHeadings(List.of(2.0, 5.0)));
	}
}
