package eu.dalmelor.murakami;

import static org.junit.Assert.assertNotNull;

import org.junit.Test;

import pl.galmevio.murakami.R;

public class MainActivityTest extends AppTestBase {

	@Test
	public void splashLoadsAndHandsOverToTheMainScreen() {
		start();
		assertNotNull(view(R.id.notes_list));
	}
}
