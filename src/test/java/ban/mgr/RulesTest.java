/*
 * Checks BanUnit.getMillis against fixed unit lengths and the remaining-time text of Main.getMSG.
 */
package ban.mgr;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class RulesTest {

	@Test
	void getMillisGivesMillisecondsForEachUnit() {
		assertEquals(30000L, BanUnit.getMillis("sec", 30));
		assertEquals(120000L, BanUnit.getMillis("minutes", 2));
		assertEquals(7200000L, BanUnit.getMillis("hour", 2));
		assertEquals(86400000L, BanUnit.getMillis("day", 1));
		assertEquals(604800000L, BanUnit.getMillis("week", 1));
		// A month counts 30 days, 30 × 86400000; a year is 12 such months.
		assertEquals(2592000000L, BanUnit.getMillis("month", 1));
		assertEquals(31104000000L, BanUnit.getMillis("year", 1));
	}

	@Test
	void getMillisGivesNothingForAnUnknownUnit() {
		assertEquals(0L, BanUnit.getMillis("fortnight", 3));
	}

	@Test
	void getMSGNamesEachPartLeft() {
		// 90061500 is a day, an hour, a minute and a second plus 500 ms, which absorbs the time
		// before getMSG reads the clock.
		assertEquals("1 Tag(e) 1 Stunde(n) 1 Minute(n) 1 Sekunde(n) ", Main.getMSG(System.currentTimeMillis() + 90061500L));
		assertEquals("5 Minute(n) 0 Sekunde(n) ", Main.getMSG(System.currentTimeMillis() + 300500L));
		assertEquals("", Main.getMSG(System.currentTimeMillis() - 5000L));
	}
}
