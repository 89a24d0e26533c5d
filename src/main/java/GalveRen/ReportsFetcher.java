/*
 * Turns a CSV report into rows: parse splits the body into lines of fields, and fetch names each
 * later line's fields by the first line's fields and gives each row to the listener.
 */
package GalveRen;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads a report file (CSV with a header line): each line is a row of the header's names.
 */
public class ReportsFetcher extends DataFetcher {
    public ReportsFetcher(DataRecord context, OpSettings settings) {
        this.context = context;
    }

    @Override
    public void fetch(String body, RowListener listener) throws DriverException {
        // A null body reads as empty text, giving no rows.
        List<List<String>> lines = parse(body == null ? "" : body);
        for (int i = 1; i < lines.size(); i++) {
            DataRecord row = new DataRecord();
            for (int j = 0; j < lines.get(0).size() && j < lines.get(i).size(); j++)
                row.setProperty(lines.get(0).get(j), lines.get(i).get(j));
            listener.onRow(row);
        }
    }

    /**
     * Splits CSV text into lines of fields; quoted fields may hold commas, quotes ("") and line
     * breaks.
     */
    private static List<List<String>> parse(String text) {
        List<List<String>> lines = new ArrayList<List<String>>();
        List<String> line = new ArrayList<String>();
        StringBuilder field = new StringBuilder();
        boolean quoted = false;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (quoted) {
                // Inside quotes, a doubled quote is one literal quote, so "a""b" reads as a"b.
                if (c == '"' && i + 1 < text.length() && text.charAt(i + 1) == '"') {
                    field.append('"');
                    i++;
                } else if (c == '"') {
                    quoted = false;
                } else {
                    field.append(c);
                }
            } else if (c == '"') {
                quoted = true;
            } else if (c == ',') {
                line.add(field.toString());
                field.setLength(0);
            } else if (c == '\n' || c == '\r') {
                // CRLF counts as one break, so it does not add an empty line.
                if (c == '\r' && i + 1 < text.length() && text.charAt(i + 1) == '\n')
                    i++;
                line.add(field.toString());
                field.setLength(0);
                lines.add(line);
                line = new ArrayList<String>();
            } else {
                field.append(c);
            }
        }
        // Flushes a last line that has no trailing break; text ending in a break adds nothing.
        if (field.length() > 0 || !line.isEmpty()) {
            line.add(field.toString());
            lines.add(line);
        }
        return lines;
    }
}
