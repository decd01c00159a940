/*
 * Loads prpoImage.properties from the classpath root into a new Properties on each call, without
 * caching; if the resource is missing, load gets a null stream and throws.
 */
package com.brabetec.www.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * 이미지 처리 설정(prpoImage.properties) 조회
 */
public class PrpoImageProperty {

    public static Properties getPrpoImagePropertys() throws IOException {
        Properties prop = new Properties();
        try (InputStream in = PrpoImageProperty.class.getResourceAsStream("/prpoImage.properties")) {
            prop.load(in);
        }
        return prop;
    }
}
