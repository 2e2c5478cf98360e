package ban.mgr;

/**
 * Unit names are matched as prefixes of the text the caller passes, and multi is the unit's length
 * in seconds.
 */
public enum BanUnit {

	SECOND("SECOND", 0, "sec", 1), 
	MINUTE("MINUTE", 1, "min", 60), 
	HOUR("HOUR", 2, "hour", 3600), 
	DAY("DAY", 3, "day", 86400), 
	WEEK("WEEK", 4, "week", 604800), 
	MONTH("MONTH", 5, "month", 2592000), 
	YEAR("YEAR", 6, "year", 31104000);
	
    public String name;
    public int multi;
    
    private BanUnit(final String enumName, final int enumInt, final String n, final int mult) {
        this.name = n;
        this.multi = mult;
    }
    
    /**
     * Returns milliseconds, and the first unit whose name prefixes un wins. For example, "hour", 2
     * gives 2*60*60*1000 = 7200000, and no match gives 0.
     */
    public static long getTicks(final String un, final int time) {
       final long sec = time;
        BanUnit[] values;
        for (int length = (values = values()).length, i = 0; i < length; ++i) {
            final BanUnit unit = values[i];
            if (un.startsWith(unit.name)) {
                return sec * unit.multi * 1000L;
            }
        }
        return 0;
    }
}
