/*
 * Implements the one-argument FROM_DAYS SQL function, which returns a DATE by counting the
 * argument's days forward from a fixed base date; a null argument yields null.
 */
package GalveRen;

import java.sql.Types;

public class FromDaysFunction extends SqlFunction {
    private static int epochOffsetDays = 578101;

    public FromDaysFunction() {
        super("FROM_DAYS", Types.DATE, 1, 1);
    }

    @Override
    public Object evaluate(QueryConnection connection, Object[] args) throws Exception {
        checkArgs(args);
        if (isNull(args[0]))
            return null;
        
        int days = converter.toInt(args[0], 0);
        DateTime date = new DateTime(1582, 10, 15, 0, 0, 0);
        // A count equal to epochOffsetDays gives the base date itself, and one more gives the
        // following day. Smaller counts raise an error instead of returning a date.
        if (days >= epochOffsetDays){
            date.addDays(days - epochOffsetDays);
            date.setMode(1);
        }
        else 
            throw FunctionErrors.create("Function", "The date should not be earlier than 1582-10-15, since the FROM_DAYS function is not reliable for date earlier than 1582-10-15.", new Object[0]);
        return date;
    }
}
