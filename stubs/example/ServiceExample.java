package example;

import com.brabetec.www.image.ImageReSize;
import com.brabetec.www.news.HomePageNewsList;

import dataset.DataRow;
import dataset.DataSet;
import dataset.DataTable;

import java.util.UUID;

/**
 * Stand-in for the framework's part: builds the input DataSet, calls a service and prints what it returns.
 * Usage:
 *   resize <imageFile> <clientFilename> <M|S|A> [<imageFile> <clientFilename> <M|S|A> ...]
 *   news [URL=<url>] [GETCOUNT=<count>] [LANG_CD=<EN|ZH|...>]   (a column left out holds no value)
 */
public class ServiceExample {

    public static void main(String[] args) throws Exception {
        DataSet inDs = new DataSet();
        DataSet outDs;
        if (args[0].equals("resize")) {
            DataTable files = new DataTable("FILE_INFO");
            String fileId = UUID.randomUUID().toString();
            for (int i = 1; i + 2 < args.length; i += 3) {
                DataRow row = files.addRow();
                row.setString("SERVER_PATH", args[i]);
                row.setString("CLIENT_FILENAME", args[i + 1]);
                row.setString("FILE_ID", fileId);
                row.setString("FILE_SEQ", String.valueOf(i / 3 + 1));
                row.setString("IMG_OPTION", args[i + 2]);
            }
            inDs.addTable(files);
            outDs = new ImageReSize().getImageReSize(inDs, "FILE_INFO", "OUT_RS");
        } else {
            DataTable in = new DataTable("IN_RS");
            DataRow row = in.addRow();
            for (int i = 1; i < args.length; i++) {
                String[] pair = args[i].split("=", 2);
                row.setString(pair[0], pair[1]);
            }
            inDs.addTable(in);
            outDs = new HomePageNewsList().getHomePageNewsList(inDs, "IN_RS", "OUT_RS");
        }
        DataTable out = outDs.getTable("OUT_RS");
        for (int i = 0; i < out.getRowCount(); i++) {
            System.out.println("[" + i + "]");
            for (int c = 0; c < out.getColumnCount(); c++) {
                String column = out.getColumnName(c);
                System.out.println("  " + column + " = " + out.getRow(i).getString(column));
            }
        }
        System.out.println(out.getRowCount() + " row(s)");
    }
}
