/*
 * Shrinks one image with ImageJ and saves it. main fixes the files and arguments and calls
 * processPicture, which sizes the output using the same width bands and percentages as ImageReSize
 * and then writes it.
 */
package com.brabetec.www.image;

import ij.IJ;
import ij.ImagePlus;
import ij.io.Opener;
import ij.process.ImageProcessor;

public class ImageReSizeJ2 {
	public static void main(String[] args){

		String inputFile = "C:/Temp/Shape_of_Innovation_2/thum/Leader.jpg";
		String outputFilePath = "C:/Temp/Shape_of_Innovation_2/thum/Leader_S3.jpg";
		double scaleFactor = 0.0198;
		int interpolationMethod = ImageProcessor.NEAREST_NEIGHBOR; // 0: nearest neighbor, 1: bilinear, 2: bicubic
		double sigmaFactor = 0.3;


		processPicture(inputFile, outputFilePath, scaleFactor, interpolationMethod, sigmaFactor);
		System.exit(0); // ImageJ 스레드 풀이 남아 있어 직접 종료



	}
	public static void processPicture(String inputFile, String outputFilePath, double scaleFactor, int interpolationMethod,double sigmaFactor){


		// The option is fixed to S, so the percentage is always applied twice; for example, width
		// 2000 gives 1400, then 980.
		String c_Option = "S";
		Opener opener = new Opener();
		ImageProcessor ip = opener.openImage(inputFile).getProcessor();

	    /* 사진 해상도에 따른 처리*/
	    int ow = ip.getWidth();
	    int oh = ip.getHeight();
	    int dw = 0;
	    int dh = 0;

	    int[] m_size = {50,  65,   70};
	    int[] s_size = {50,  65,   70};
	    int loc = 0;
	    if(ow > 3000 && ow <= 4500){
	    	loc = 1;
	    }else if(ow <= 3000){
	    	loc = 2;
	    }

	    dw = ow * m_size[loc] / 100;
	    dh = oh * m_size[loc] / 100;

	    if(c_Option.equals("S")){
	      dw = dw * s_size[loc] / 100;
	      dh = dh * s_size[loc] / 100;
	    }



	    // A very small Gaussian sigma is applied before resizing, and resize then uses the
	    // interpolation method set on the next line.
	    ip.blurGaussian(0.001);
	    ip.setInterpolationMethod(interpolationMethod);

	    ImageProcessor outputProcessor = ip.resize(dw,dh);

	    ImagePlus output = new ImagePlus("",outputProcessor);

	    // The save format is the output path's extension, such as jpg for Leader_S3.jpg.
	    IJ.saveAs(output,outputFilePath.substring(outputFilePath.lastIndexOf('.')+1),outputFilePath);
		}




}
