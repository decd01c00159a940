/*
 * Makes resized copies of uploaded images and reports each copy as a row of a result table.
 * getImageReSize walks the FILE_INFO rows and calls makeImageReSize once or twice per row,
 * depending on IMG_OPTION. It stamps each returned FileInfoPRPO with a fresh id plus the source
 * row's id and sequence, then copies every collected record into the output table. makeImageReSize
 * picks a scale from the source width, writes the scaled image under a monthly folder taken from
 * the image properties, and fills the record from the written file. makeThumbnail2 and aa are
 * standalone variants that write to fixed paths.
 */
package com.brabetec.www.image;

import com.brabetec.www.model.FileInfoPRPO;
import com.brabetec.www.util.PrpoImageProperty;

import dataset.DataRow;
import dataset.DataSet;
import dataset.DataTable;

import java.awt.image.BufferedImage;
import java.awt.image.BufferedImageOp;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Properties;
import java.util.UUID;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageTypeSpecifier;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.metadata.IIOMetadata;
import javax.imageio.stream.ImageOutputStream;

import org.imgscalr.Scalr;
import org.w3c.dom.Element;

import running.common.SAProxy;

/**
 * No fields are declared, so each method works only from its arguments and the files it reads.
 */
public class ImageReSize extends SAProxy {


    /**
     *
     * method  : getImageReSize
     * method 설명 : 이미지 전처리
     * @param inDs DataSet
     * @param inNames String
     * @param outNames String
     * @return DataSet
     * @throws Exception Exception
     */
    public DataSet getImageReSize (DataSet inDs , String inNames , String outNames) throws Exception{
    	DataSet outDs       		= new DataSet();
        DataTable outTable 		= new DataTable(outNames);

        try {
        	// All fourteen columns are declared with the same type code, and every value below is
        	// written as a string, so numeric fields such as FILE_SIZE and FILE_SEQ arrive as
        	// their decimal text.
        	outTable.addColumn("ORI_FILE_ID", 112);
        	outTable.addColumn("ORI_FILE_SEQ", 112);
        	outTable.addColumn("FILE_ID", 112);
        	outTable.addColumn("FILE_SEQ", 112);
        	outTable.addColumn("SERVER_PATH", 112);
        	outTable.addColumn("FILE_SIZE", 112);
        	outTable.addColumn("CLIENT_FILENAME", 112);
        	outTable.addColumn("SERVER_FILENAME", 112);
        	outTable.addColumn("ATTR1", 112);
        	outTable.addColumn("ATTR2", 112);
        	outTable.addColumn("ATTR3", 112);
        	outTable.addColumn("ATTR4", 112);
        	outTable.addColumn("ATTR5", 112);
        	outTable.addColumn("IMG_OPTION", 112);


            // Each source row must supply SERVER_PATH, CLIENT_FILENAME, FILE_ID, FILE_SEQ and
            // IMG_OPTION.
            DataTable fileTables = inDs.getTable("FILE_INFO");
            List<FileInfoPRPO> fileInfoList = new ArrayList<FileInfoPRPO>();

          	for(int i = 0; i < fileTables.getRowCount(); i++){
          		DataRow fileRow = fileTables.getRow(i);

              String imagePath = fileRow.getString("SERVER_PATH");
              String inFileName = fileRow.getString("CLIENT_FILENAME");
              String oriFileId = fileRow.getString("FILE_ID");
              Long oriFileSeq = fileRow.getLong("FILE_SEQ");
              String imgOption = fileRow.getString("IMG_OPTION");


              // Option A passes both this check and the next, yielding a medium copy and then a
              // small one; M or S yields one copy, and any other value yields no output row for
              // that source.
              if(imgOption.equals("M") || imgOption.equals("A")){
                 // Each derived image gets its own random FILE_ID with sequence 0, while
                 // ORI_FILE_ID and ORI_FILE_SEQ keep the link back to the source row.
                 String fileId = UUID.randomUUID().toString();
                 long fileSeq = 0;

                 FileInfoPRPO fileInfo_M = makeImageReSize(imagePath, inFileName, "M");

                  fileInfo_M.setFileId(fileId);
                  fileInfo_M.setFileSeq(fileSeq);
                  fileInfo_M.setOriFileId(oriFileId);
                  fileInfo_M.setOriFileSeq(oriFileSeq);
                  fileInfo_M.setImgOption("M");

                  fileInfoList.add(fileInfo_M);
               }
              if(imgOption.equals("S") || imgOption.equals("A")){
                 String fileId = UUID.randomUUID().toString();
                 long fileSeq = 0;

                 FileInfoPRPO fileInfo_S = makeImageReSize(imagePath, inFileName, "S");

                  fileInfo_S.setFileId(fileId);
                  fileInfo_S.setFileSeq(fileSeq);
                  fileInfo_S.setOriFileId(oriFileId);
                  fileInfo_S.setOriFileSeq(oriFileSeq);
                  fileInfo_S.setImgOption("S");

                  fileInfoList.add(fileInfo_S);
               }
            }

            // Output rows are built only after every image has been written; an exception in the
            // loop above is rethrown before this point, so no partial result set is returned,
            // though files already written stay on disk.
            for(FileInfoPRPO fileInfo : fileInfoList){
	          	  DataRow dr = outTable.addRow();
	    	        dr.setString("ORI_FILE_ID", fileInfo.getOriFileId());
	    	        // Numeric values become text by string concatenation, so a null Long would be
	    	        // written as the text null.
	    	        dr.setString("ORI_FILE_SEQ", fileInfo.getOriFileSeq()+"");
	    	        dr.setString("FILE_ID", fileInfo.getFileId());
	    	        dr.setString("FILE_SEQ", fileInfo.getFileSeq()+"");
	    	        dr.setString("SERVER_PATH", fileInfo.getServerPath());
	    	        dr.setString("FILE_SIZE", fileInfo.getFileSize()+"");
	    	        dr.setString("CLIENT_FILENAME", fileInfo.getClientFilename());
	    	        dr.setString("SERVER_FILENAME", fileInfo.getServerFilename());
	    	        dr.setString("ATTR1", fileInfo.getAttr1());
	    	        dr.setString("ATTR2", fileInfo.getAttr2());
	    	        dr.setString("ATTR3", fileInfo.getAttr3());
	    	        dr.setString("ATTR4", fileInfo.getAttr4());
	    	        dr.setString("ATTR5", fileInfo.getAttr5());
	            	dr.setString("IMG_OPTION", fileInfo.getImgOption());
	        }

        } catch (Exception e) {
            // The stack trace is printed and the same exception rethrown, so callers still see the
            // failure.
            e.printStackTrace();
            throw e;
        }
        outDs.addTable(outTable);

        return outDs;
    }


    public FileInfoPRPO makeImageReSize(String filePath,String fileName, String c_Option) throws Exception {
    	FileInfoPRPO fileInfo = new FileInfoPRPO();
    	// The read happens before the try block, so a read failure here propagates without the
    	// stack trace print below.
    	BufferedImage srcImg = ImageIO.read(new File(filePath));

      try{
        int ow = srcImg.getWidth();
        int oh = srcImg.getHeight();
        int dw = 0;
        int dh = 0;

        // Scale percentages by width band: index 0 (50%) for widths above 4500, index 1 (65%) for
        // 3001 to 4500, index 2 (70%) for 3000 or less. The S option applies the same percentage a
        // second time. For example, width 4000 gives 2600 for M and 2600*65/100 = 1690 for S,
        // while width 2000 gives 1400 and 980.
        int[] m_size = {50,  65,   70};
        int[] s_size = {50,  65,   70};
    	int loc = 0;
        if(ow > 3000 && ow <= 4500){
        	loc = 1;
        }else if(ow <= 3000){
        	loc = 2;
        }

        // Height takes the same percentage as width, and integer division truncates, so the aspect
        // ratio holds to within a pixel.
        dw = ow * m_size[loc] / 100;
        dh = oh * m_size[loc] / 100;

        if(c_Option.equals("S")){
          dw = dw * s_size[loc] / 100;
          dh = dh * s_size[loc] / 100;
        }


        // The base directory comes from the image.ThumnbNailImage.path property; a yyyyMM
        // subfolder for the current month is appended and created, along with any missing parents.
        Properties prop = PrpoImageProperty.getPrpoImagePropertys();

      	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMM");
      	Calendar calendar = Calendar.getInstance();


      	/* 실제 저장 경로명 설정 */
      	String savePath = prop.getProperty("image.ThumnbNailImage.path")+"/"+dateFormat.format(calendar.getTime());
      	File dir = new File(savePath);
      	if (!dir.isDirectory()) {
      	 dir.mkdirs();
      	}

    		/* 이미지 명(변경) */
      	String afterfileName = UUID.randomUUID().toString().replace("-","");

        /* 이미지 확장자 설정 */
          String fileExt = fileName.substring(fileName.lastIndexOf(".") + 1);


      	/* 파일전체명 설정*/
          String serverFullPath =  savePath+"/"+ afterfileName + "." + fileExt;



        // ULTRA_QUALITY asks imgscalr for its slowest, highest-quality scaling.
        BufferedImage destImg = Scalr.resize(srcImg, Scalr.Method.ULTRA_QUALITY, dw, dh);
        // The server name is a hyphen-free random UUID plus the client file's extension (the text
        // after the last dot, or the whole name when there is no dot), and that same extension is
        // the format name passed to ImageIO.
        File thumbFile = new File(serverFullPath);


        // ImageIO.write returns false when no writer handles the format name, and that is turned
        // into an exception here instead of leaving a missing file unreported.
        if(!ImageIO.write(destImg, fileExt, thumbFile)){
        	throw new RuntimeException(" Create File Error ");
        }

        /* VO셋팅*/
        fileInfo.setClientFilename(fileName.substring(0, fileName.lastIndexOf("."))+ "_" + c_Option + "." + fileExt);
        // The client name gains the option as a suffix, so photo.jpg with S becomes photo_S.jpg;
        // SERVER_PATH holds the absolute path of the written file.
        fileInfo.setServerPath(thumbFile.getAbsolutePath());                         //SERVER_PATH
        fileInfo.setServerFilename(afterfileName + "." + fileExt);	            //SERVER_FILENAME
        // The size is read from disk after writing, so it is the encoded file's length.
        fileInfo.setFileSize(thumbFile.length());
        // Only ATTR4 carries data (the extension); the other attributes are empty strings.
        fileInfo.setAttr1("");						                                   //ATTR1
        fileInfo.setAttr2("");                                                         //ATTR2
        fileInfo.setAttr3("");                                                         //ATTR3
        fileInfo.setAttr4(fileExt);                                     			   //ATTR4
        fileInfo.setAttr5("");

    
      }catch(Exception e){
    	  e.printStackTrace();
    	  throw e;
      }

      return fileInfo;

    }



	/**
	 * Runs makeImageReSize on a fixed local sample to produce a medium copy.
	 */
	public void main(String[] args) throws Exception {
		makeImageReSize("C:/Temp/Shape_of_Innovation_2/thum/Leader.jpg","Acme본사.jpg","M");

	}

    /**
     * Writes into a fixed folder with a name prefix chosen by option: c_Option 0 picks the first
     * prefix at medium size, and 1 picks the second prefix plus the extra shrink; any other value
     * fails when indexing the prefix array.
     */
    public void makeThumbnail2(String filePath,String fileName, String fileExt,int c_Option ) throws Exception {
        BufferedImage srcImg = ImageIO.read(new File(filePath));
        int ow = srcImg.getWidth();
        int oh = srcImg.getHeight();

        String[] prefix = {"중2","소2"};
        int dw = 0;
        int dh = 0;
        int[] m_size = {50, 65, 70};
        int[] s_size = {50, 65, 70};
    	int loc = 0;
        if(ow > 3000 && ow <= 4500){
        	loc = 1;
        }else if(ow <= 3000){
        	loc = 2;
        }

        dw = ow * m_size[loc] / 100;
        dh = oh * m_size[loc] / 100;

        if(c_Option == 1){
          dw = dw * s_size[loc] / 100;
          dh = dh * s_size[loc] / 100;
        }


        // The plain width and height overload uses imgscalr's default scaling method.
        BufferedImage destImg = Scalr.resize(srcImg, dw, dh);
        String PATH = "C:/TEMP/Shape_of_Innovation_2/thum/";
        String thumbName =  PATH + prefix[c_Option] + fileName;
        File thumbFile = new File(thumbName);

        // The format name is the upper-cased extension argument.
        ImageIO.write(destImg, fileExt.toUpperCase(), thumbFile);

    }


    /**
     * Re-encodes sample.bmp from the working directory as sample.jpg, storing 100 dpi in the JFIF
     * header.
     */
    public static void aa() throws Exception{
      File sourceFile = new File("sample.bmp");
      File destinationFile = new File("sample.jpg");
      int dpi = 100;
      BufferedImage sourceImage = ImageIO.read(sourceFile);
      ImageWriter imageWriter = ImageIO.getImageWritersBySuffix("jpeg").next();
      ImageOutputStream ios = ImageIO.createImageOutputStream(destinationFile);
      imageWriter.setOutput(ios);
      //and metadata
      ImageWriteParam jpegParams = imageWriter.getDefaultWriteParam();

      // Default metadata for the image's type is fetched, edited as a DOM tree in the native JPEG
      // format, and merged back so the density attributes reach the writer.
      IIOMetadata data = imageWriter.getDefaultImageMetadata(new ImageTypeSpecifier(sourceImage), jpegParams);

      Element tree = (Element)data.getAsTree("javax_imageio_jpeg_image_1.0");
      Element jfif = (Element)tree.getElementsByTagName("app0JFIF").item(0);
      jfif.setAttribute("Xdensity", Integer.toString(dpi) );
      jfif.setAttribute("Ydensity", Integer.toString(dpi));
      jfif.setAttribute("resUnits", "1"); // density is dots per inch
      data.mergeTree("javax_imageio_jpeg_image_1.0", tree);
      // The same metadata object is passed both as stream metadata and inside the IIOImage.
      imageWriter.write(data, new IIOImage(sourceImage, null, data), jpegParams);
      // The output stream is closed first, then the writer is disposed to release its resources.
      ios.close();
      imageWriter.dispose();
    }

}
