/*
 * Checks the image resizing services by writing blank images with ImageIO, passing them through
 * ImageReSize or ImageReSizeJ2, and reading back the copies' widths, names, paths and JPEG
 * metadata. The resize helper turns triples of server path, client filename and option into a
 * FILE_INFO table under file id ORI and returns the service's DataSet. Paths are relative to the
 * working folder, and tests reuse files under in/, so they share disk state.
 */
package com.brabetec.www.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.brabetec.www.model.FileInfoPRPO;

import dataset.DataRow;
import dataset.DataSet;
import dataset.DataTable;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.metadata.IIOMetadata;
import javax.imageio.stream.ImageInputStream;

import org.junit.Test;
import org.w3c.dom.Element;

/** Runs with target/ as the working folder. */
public class ImageReSizeTest {

    /**
     * Writes a black RGB image of the given size and takes the ImageIO format from the text after
     * the last dot, so "in/b.jpg" gives "jpg"; the absolute form keeps getParentFile non-null for
     * a bare name such as "sample.bmp".
     */
    private static File image(String path, int width, int height) throws Exception {
        File file = new File(path);
        file.getAbsoluteFile().getParentFile().mkdirs();
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), path.substring(path.lastIndexOf('.') + 1), file);
        return file;
    }

    private static int width(String path) throws Exception {
        return ImageIO.read(new File(path)).getWidth();
    }

    /**
     * FILE_SEQ is the triple's 1-based position, i / 3 + 1, so the second triple, which starts at
     * i = 3, gets "2".
     */
    private static DataSet resize(String... pathNameOption) throws Exception {
        DataTable files = new DataTable("FILE_INFO");
        for (int i = 0; i < pathNameOption.length; i += 3) {
            DataRow row = files.addRow();
            row.setString("SERVER_PATH", pathNameOption[i]);
            row.setString("CLIENT_FILENAME", pathNameOption[i + 1]);
            row.setString("FILE_ID", "ORI");
            row.setString("FILE_SEQ", String.valueOf(i / 3 + 1));
            row.setString("IMG_OPTION", pathNameOption[i + 2]);
        }
        DataSet inDs = new DataSet();
        inDs.addTable(files);
        return new ImageReSize().getImageReSize(inDs, "FILE_INFO", "OUT");
    }

    @Test
    public void getImageReSizeWritesOneRowForEachCopy() throws Exception {
        String a = image("in/a.png", 100, 50).getPath();
        String b = image("in/b.jpg", 200, 100).getPath();
        // Option A on a.png yields two rows, M then S, and option S on b.jpg yields one, so there
        // are three rows in all.
        DataTable out = resize(a, "사진.png", "A", b, "b.jpg", "S").getTable("OUT");

        assertEquals(3, out.getRowCount());
        // Copy names put _M or _S before the extension of the client filename; the widths show M
        // at 70% and S at 49% of these sources, so 200 px at S gives 98.
        String[][] expected = {{"M", "사진_M.png", "1", "70"}, {"S", "사진_S.png", "1", "49"}, {"S", "b_S.jpg", "2", "98"}};
        String month = new SimpleDateFormat("yyyyMM").format(new Date());
        for (int i = 0; i < 3; i++) {
            DataRow row = out.getRow(i);
            assertEquals(expected[i][0], row.getString("IMG_OPTION"));
            assertEquals(expected[i][1], row.getString("CLIENT_FILENAME"));
            assertEquals("ORI", row.getString("ORI_FILE_ID"));
            assertEquals(expected[i][2], row.getString("ORI_FILE_SEQ"));
            String path = row.getString("SERVER_PATH");
            // Copies are stored under thumbnail/ and the current yyyyMM below the working folder,
            // and SERVER_PATH holds the absolute path.
            assertEquals(new File("thumbnail/" + month + "/" + row.getString("SERVER_FILENAME")).getAbsolutePath(), path);
            assertEquals(new File(path).length() + "", row.getString("FILE_SIZE"));
            assertEquals(Integer.parseInt(expected[i][3]), width(path));
        }
    }

    @Test
    public void widthTableHasThreeBands() throws Exception {
        ImageReSize resize = new ImageReSize();
        // The M ratio drops with source width: up to 3000 px it is 70% (3000 gives 2100), up to
        // 4500 px it is 65% (3001 gives 1950, 4500 gives 2925), and above that it is 50% (4501
        // gives 2250).
        int[][] widths = {{3000, 2100}, {3001, 1950}, {4500, 2925}, {4501, 2250}};
        for (int[] w : widths) {
            FileInfoPRPO info = resize.makeImageReSize(image("in/band.png", w[0], 2).getPath(), "band.png", "M");
            assertEquals(w[1], width(info.getServerPath()));
        }
    }

    @Test
    public void noRowForUnknownOptionAndAFailedRowIsThrown() throws Exception {
        String c = image("in/c.png", 20, 20).getPath();
        // An unknown option gives no output row and no exception.
        assertEquals(0, resize(c, "c.png", "X").getTable("OUT").getRowCount());
        Files.write(Paths.get("in/text.png"), "text".getBytes());
        // Each case must make the call throw: a .png that holds text and cannot be decoded, a
        // client name with no extension, and a null option.
        String[][] failing = {{"in/text.png", "text.png", "M"}, {c, "c", "S"}, {c, "c.png", null}};
        for (String[] row : failing) {
            try {
                resize(row[0], row[1], row[2]);
                fail(row[1] + " gave a result");
            } catch (Exception expected) {
            }
        }
    }

    @Test
    public void makeThumbnail2WritesPrefixedCopy() throws Exception {
        // The test creates this fixed folder before makeThumbnail2 writes there; mode 0 adds the
        // prefix 중2 at 70% width and mode 1 adds 소2 at 49%, so 100 px becomes 70 and 49.
        new File("C:/TEMP/Shape_of_Innovation_2/thum").mkdirs();
        String in = image("in/d.png", 100, 40).getPath();
        new ImageReSize().makeThumbnail2(in, "d.png", "png", 0);
        new ImageReSize().makeThumbnail2(in, "d.png", "png", 1);
        assertEquals(70, width("C:/TEMP/Shape_of_Innovation_2/thum/중2d.png"));
        assertEquals(49, width("C:/TEMP/Shape_of_Innovation_2/thum/소2d.png"));
    }

    @Test
    public void aaWritesJpegAt100Dpi() throws Exception {
        image("sample.bmp", 30, 20);
        // Deleting the old output stops a copy from an earlier run from passing the checks.
        new File("sample.jpg").delete();
        ImageReSize.aa();
        try (ImageInputStream in = ImageIO.createImageInputStream(new File("sample.jpg"))) {
            ImageReader reader = ImageIO.getImageReaders(in).next();
            reader.setInput(in);
            IIOMetadata data = reader.getImageMetadata(0);
            // In the JFIF APP0 marker, resUnits 1 means dots per inch, so these checks require 100
            // dpi while the 30 px width stays unchanged.
            Element jfif = (Element) ((Element) data.getAsTree("javax_imageio_jpeg_image_1.0")).getElementsByTagName("app0JFIF").item(0);
            assertEquals("100", jfif.getAttribute("Xdensity"));
            assertEquals("100", jfif.getAttribute("Ydensity"));
            assertEquals("1", jfif.getAttribute("resUnits"));
            assertEquals(30, reader.getWidth(0));
        }
    }

    @Test
    public void imageJWritesSmallCopyInTheOutputFormat() throws Exception {
        String in = image("in/e.png", 100, 60).getPath();
        File out = new File("in/e_S.jpg");
        out.delete();
        // The output format follows the .jpg name even though the source is PNG, and the width
        // goes from 100 to 49.
        ImageReSizeJ2.processPicture(in, out.getPath(), 0.0198, 0, 0.3);
        try (ImageInputStream stream = ImageIO.createImageInputStream(out)) {
            assertTrue(ImageIO.getImageReaders(stream).next().getFormatName().equalsIgnoreCase("jpeg"));
        }
        assertEquals(49, width(out.getPath()));
    }
}
