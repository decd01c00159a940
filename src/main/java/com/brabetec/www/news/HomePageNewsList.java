/*
 * Builds a table of news articles from an XML feed. getHomePageNewsList reads URL, GETCOUNT and
 * LANG_CD from the first row of input table IN_RS and turns them into a request URL. It fetches
 * that URL with HTTP GET and parses the body into a DOM. If any step of the fetch or parse throws,
 * it parses the embedded xml field instead. Every LData element under an LMultiData element
 * becomes one output row, with eleven columns filled from matching child elements. main repeats
 * the fetch, parse and fallback on a fixed path with its own sample XML and prints each article's
 * child nodes instead of building a table.
 */
package com.brabetec.www.news;

import dataset.DataRow;
import dataset.DataSet;
import dataset.DataTable;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

import running.common.SAProxy;

/**
 * Keeps no state besides the public xml field, which getHomePageNewsList reads at call time only
 * when the fetch or parse fails.
 */
public class HomePageNewsList extends SAProxy {

    /**
     * Fallback response with the same shape as the portal reply: Root, then LData, then data, then
     * LMultiData, then ten article LData entries. It is public and not final, so a caller can swap
     * it before calling getHomePageNewsList.
     */
    public String xml =
            "<?xml version=\"1.0\" encoding=\"UTF-8\"?><Root><Header><DEVON_ACCEPT>application/xml,text/xml,application/*+xml</DEVON_ACCEPT></Header><LData><lgc.client.ip>203.0.113.10, 203.0.113.11, 10.31.178.196, 10.31.178.208, 10.31.178.70</lgc.client.ip><data><LMultiData name=\"ResultSet\"><LData><rnum>1</rnum><title>LG화학 당뇨신약 '제미글로', 국산신약 최대매출 달성 </title><postFromDate>2020.12.15</postFromDate><linkUrl>http://www.corp-portal.example/company/information-center/press-release-popup/news-detail-8417?lang=ko_KR</linkUrl><thumbnailNo>7101</thumbnailNo><imgpath>/upload/file/press-release</imgpath><fileName>265_zemiglo[0].jpg</fileName><tagName>LG화학 당뇨신약 '제미글로', 국산신약 최대매출 달성 </tagName><summary>LG화학 당뇨신약 ‘제미글로’가 국신신약 최대 매출을 달성했다.</summary><typeGbn>C</typeGbn><boardSession>07</boardSession></LData><LData><rnum>2</rnum><title>LG화학, 국내 기업 최초로 중국 내 재생에너지 직접구매</title><postFromDate>2020.12.13</postFromDate><linkUrl>http://www.corp-portal.example/company/information-center/press-release-popup/news-detail-8411?lang=ko_KR</linkUrl><thumbnailNo>7097</thumbnailNo><imgpath>/upload/file/press-release</imgpath><fileName>670_426[5].jpg</fileName><tagName>LG화학, 국내 기업 최초로 중국 내 재생에너지 직접구매</tagName><summary>LG화학이 2050년 탄소중립 성장 실현을 위해, 글로벌 사업장에 ‘착한 전기’인 재생에너지를 적극 도입한다.</summary><typeGbn>E</typeGbn><boardSession>02</boardSession></LData><LData><rnum>3</rnum><title>LG화학, 온택트로 미래 '환경지킴이' 키운다</title><postFromDate>2020.12.08</postFromDate><linkUrl>http://www.corp-portal.example/company/information-center/press-release-popup/news-detail-8409?lang=ko_KR</linkUrl><thumbnailNo>7092</thumbnailNo><imgpath>/upload/file/press-release</imgpath><fileName>670_20201208.jpg</fileName><tagName>LG화학, 온택트로 미래 환경지킴이 키운다</tagName><summary>LG화학이 초등학생 및 중학생을 환경지킴이로 육성하기 위한 지속가능성 사회공헌활동에 본격 나선다.</summary><typeGbn>E</typeGbn><boardSession>02</boardSession></LData><LData><rnum>4</rnum><title>LG화학 NASH(비알코올성 지방간염) 치료제, 美 FDA 임상 1상 승인</title><postFromDate>2020.12.02</postFromDate><linkUrl>http://www.corp-portal.example/company/information-center/press-release-popup/news-detail-8390?lang=ko_KR</linkUrl><thumbnailNo>7087</thumbnailNo><imgpath>/upload/file/press-release</imgpath><fileName>Thumlogo670[57].jpg</fileName><tagName>LG화학 NASH(비알코올성 지방간염) 치료제, 美 FDA 임상 1상 승인</tagName><summary>LG화학이 NASH(non-alcoholic steatohepatitis;비알코올성 지방간염) 질환 신약 개발을 위해 미국 임상개발에 본격 나선다.</summary><typeGbn>C</typeGbn><boardSession>07</boardSession></LData><LData><rnum>5</rnum><title>'LG에너지솔루션' 공식 출범</title><postFromDate>2020.12.01</postFromDate><linkUrl>http://www.corp-portal.example/company/information-center/press-release-popup/news-detail-8384?lang=ko_KR</linkUrl><thumbnailNo>7085</thumbnailNo><imgpath>/upload/file/press-release</imgpath><fileName>lgensol_logo_kor.jpg</fileName><tagName>'LG에너지솔루션' 공식 출범</tagName><summary>세계 1위 배터리 회사 'LG에너지솔루션(LG Energy Solution, www.battery-corp.example)'이 공식 출범했다. </summary><typeGbn>E</typeGbn><boardSession>02</boardSession></LData><LData><rnum>6</rnum><title>LG화학, 2021년 정기 임원인사</title><postFromDate>2020.11.26</postFromDate><linkUrl>http://www.corp-portal.example/company/information-center/press-release-popup/news-detail-8383?lang=ko_KR</linkUrl><thumbnailNo>7084</thumbnailNo><imgpath>/upload/file/press-release</imgpath><fileName>Thumlogo670[56].jpg</fileName><summary>LG화학은 26일 이사회 결의를 통해 ▲사장 승진 1명, ▲부사장 승진 4명, ▲전무 승진 11명, ▲상무 신규선임 24명 및 수석연구위원 승진 1명을 포함한 총 41명의 사상 최대규모의 2021년 임원 승진인사를 단행했다. </summary><typeGbn>E</typeGbn><boardSession>02</boardSession></LData><LData><rnum>7</rnum><title>LG화학·네스테(Neste) 전략적 파트너십 체결</title><postFromDate>2020.11.05</postFromDate><linkUrl>http://www.corp-portal.example/company/information-center/press-release-popup/news-detail-8360?lang=ko_KR</linkUrl><thumbnailNo>7072</thumbnailNo><imgpath>/upload/file/press-release</imgpath><fileName>20201105_thum[1].jpg</fileName><tagName>LG화학·네스테(Neste) 전략적 파트너십 체결</tagName><summary> LG화학이 바이오 원료를 활용해 친환경 합성수지 생산에 나선다.</summary><typeGbn>A</typeGbn><boardSession>02</boardSession></LData><LData><rnum>8</rnum><title>LG화학 노사, 대산 지역 마을회관에 태양광 발전설비 기증  </title><postFromDate>2020.11.04</postFromDate><linkUrl>http://www.corp-portal.example/company/information-center/press-release-popup/news-detail-8359?lang=ko_KR</linkUrl><thumbnailNo>7071</thumbnailNo><imgpath>/upload/file/press-release</imgpath><fileName>20201104_thum[0].jpg</fileName><tagName>LG화학 노사, 대산 지역 마을회관에 태양광 발전설비 기증  </tagName><summary>LG화학 노사가 지역사회 복지시설들의 에너지비용 절감 지원에 나선다. </summary><typeGbn>E</typeGbn><boardSession>02</boardSession></LData><LData><rnum>9</rnum><title>LG화학, 온택트(On-tact)  환경∙과학 교육 사회공헌활동 실시</title><postFromDate>2020.11.03</postFromDate><linkUrl>http://www.corp-portal.example/company/information-center/press-release-popup/news-detail-8353?lang=ko_KR</linkUrl><thumbnailNo>7069</thumbnailNo><imgpath>/upload/file/press-release</imgpath><fileName>20201103_thum[0].jpg</fileName><tagName>LG화학, 온택트(On-tact)  환경∙과학 교육 사회공헌활동 실시</tagName><summary>LG화학이 기아대책, 동아사이언스와 함께 청소년 대상 교육 및 나눔 문화를 선도하기 위해 차별화된 온택트 사회공헌활동 ‘LIKE GREEN’을 시작한다.</summary><typeGbn>E</typeGbn><boardSession>02</boardSession></LData><LData><rnum>10</rnum><title>회사 분할에 따른 개인정보 이전 안내</title><postFromDate>2020.11.01</postFromDate><linkUrl>http://www.corp-portal.example/company/information-center/press-release-popup/news-detail-8352?lang=ko_KR</linkUrl><summary>회사 분할에 따른 개인정보 이전 안내</summary><typeGbn>F</typeGbn><boardSession>02</boardSession></LData></LMultiData></data></LData></Root>";

    /**
     * Returns a new DataSet holding one table whose columns are built inside the try. The inNames
     * argument is not read. outNames is passed straight to the DataTable constructor.
     */
    public DataSet getHomePageNewsList(DataSet inDs, String inNames, String outNames) throws Exception {

        DataSet outDs = new DataSet();
        DataTable outTable = new DataTable(outNames);
        // Only table IN_RS of the input is consulted; any failure here happens before the try
        // block, so it propagates to the caller.
        DataTable inTable = inDs.getTable("IN_RS");

        DataRow inDr = null;
        String homePageURL = "http://www.corp-portal.example/kr/security/groupPortal";
        // Only the first input row is read; any further rows are ignored.
        inDr = inTable.getRow(0);
        // Default article count, kept as a string because it is only ever appended to the URL as a
        // path segment.
        String getCount = "12";
        // Stays empty unless LANG_CD is supplied, and only the exact values EN and ZH change the
        // URL.
        String langCd = "";
        String portalURL = System.getProperty("news.portal.url", "http://www.corp-portal.example/"); // 이 주소 아래의 URL만 조회

        // A null URL, or one that does not begin with the configured prefix, sends control to the
        // else branch, where GETCOUNT and LANG_CD are ignored entirely. The check is a plain
        // string prefix match, and the prefix can be overridden with the news.portal.url system
        // property.
        if(inDr.getString("URL") != null && inDr.getString("URL").startsWith(portalURL)) {
        	homePageURL = inDr.getString("URL");
	        // String.matches must match the whole value, so "5" and "007" are accepted as-is,
	        // while "", "-1" and "12a" keep the default "12". No numeric conversion happens, so an
	        // arbitrarily long digit string is still accepted.
	        if(inDr.getString("GETCOUNT") != null && inDr.getString("GETCOUNT").matches("\\d+")) {
	        	getCount = inDr.getString("GETCOUNT");
	        }

	        if(inDr.getString("LANG_CD") != null && !inDr.getString("LANG_CD").equals("")) {
	        	langCd = inDr.getString("LANG_CD");
	        	// The check is case-sensitive, so "en" leaves the URL unchanged. replace swaps
	        	// every "/kr/" occurrence, and a URL without "/kr/" is left as it was.
	        	if(langCd.equals("EN")) homePageURL = homePageURL.replace("/kr/", "/global/");
	        	if(langCd.equals("ZH")) homePageURL = homePageURL.replace("/kr/", "/cn/");

	        }
	        // The count is appended after the language swap. For example, a path ending in
	        // "/kr/news" with LANG_CD EN and GETCOUNT 5 becomes one ending in "/global/news/5". A
	        // URL that already ends in "/" gets a double slash.
	        homePageURL = homePageURL+ "/" + getCount;
	        System.out.println(" homePageURL : " + homePageURL);
        } else {
        	// The default URL from the declaration is used with no count segment appended.
        	homePageURL = "http://www.corp-portal.example/kr/security/groupPortal";
        }

        // Assigned by exactly one of the two branches below, the fetched body or the embedded
        // fallback, before the XPath step reads it.
        Document document = null;
        try {

            // Columns are declared before any row is added. Their names are the keys the setString
            // calls in the loop use, so renaming one means changing both places.
            outTable.addColumn("RNUM", 112);
            outTable.addColumn("TITLE", 112);
            outTable.addColumn("POSTFROMDATE", 112);
            outTable.addColumn("LINKURL", 112);
            outTable.addColumn("THUMBNAILNO", 112);
            outTable.addColumn("IMGPATH", 112);
            outTable.addColumn("FILENAME", 112);
            outTable.addColumn("TAGNAME", 112);
            outTable.addColumn("SUMMARY", 112);
            outTable.addColumn("TYPEGBN", 112);
            outTable.addColumn("BOARDSESSION", 112);


            // Anything thrown inside this block lands in the fallback catch: a malformed URL, a
            // connection failure, an HTTP error status raised by getInputStream, a body that is
            // not well-formed XML, or a body with a DOCTYPE. In every one of these cases the
            // embedded xml is parsed instead.
            try {
                URL obj = new URL(homePageURL);
                HttpURLConnection con = (HttpURLConnection)obj.openConnection();
                con.setDoOutput(true);
                con.setRequestMethod("GET");

                String resultLine = "";
                String line;

                // The reader is decoded as UTF-8 and closed by try-with-resources. readLine strips
                // line terminators, so lines are joined with no separator; for example, "<a>" and
                // "</a>" on two lines become "<a></a>", and any line break inside element text is
                // lost.
                try (BufferedReader in = new BufferedReader(new InputStreamReader(con.getInputStream(),"UTF-8"))) {
                    while ((line = in.readLine()) != null) {
                        resultLine += line;
                    }
                }
                //xml을 parsing해줌
                DocumentBuilderFactory dbfactory = null;
                DocumentBuilder builder = null;

                //step1
                dbfactory = DocumentBuilderFactory.newInstance();
                // With this feature set, the parser throws on any document containing a DOCTYPE
                // declaration, which routes such responses to the fallback.
                dbfactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
                //step2
                builder = dbfactory.newDocumentBuilder();
                //step3
                document = builder.parse(new ByteArrayInputStream(resultLine.getBytes("UTF-8")));

                // Merges adjacent text nodes in the fetched tree. getTextContent concatenates
                // descendant text either way, so the fallback branch reads the same values without
                // this step.
                document.getDocumentElement().normalize();
            }catch(Exception e) {
                //방어코드 처리, 조회 실패 시 내장 xml 사용
                InputSource is = new InputSource(new StringReader(xml));
                //xml을 parsing해줌
                DocumentBuilderFactory dbfactory = null;
                // The fallback factory is built with default settings and parses the xml field
                // from a StringReader. If this parse throws, the outer catch runs and the returned
                // table has columns but no rows.
                DocumentBuilder builder = null;

                //step1
                dbfactory = DocumentBuilderFactory.newInstance();
                //step2
                builder = dbfactory.newDocumentBuilder();
                //step3
                document = builder.parse(is);
            }

            XPath xpath = XPathFactory.newInstance().newXPath();

            // The path matches LData elements whose direct parent is an LMultiData element at any
            // depth. The outer LData that wraps data is skipped because its parent is Root. With
            // the embedded fallback this yields ten nodes.
            NodeList nodeList = (NodeList)xpath.evaluate("//LMultiData/LData", document, XPathConstants.NODESET);
            // LMultiData 아래의 LData 하나가 기사 한 건

            for(int i =0 ; i < nodeList.getLength() ; i++){
                // getChildNodes includes text and other non-element nodes, named "#text" and so
                // on. These match none of the tag names below and are passed over.
                NodeList child = nodeList.item(i).getChildNodes();
                // A row is added for every article even when none of its children match. Missing
                // elements leave that column untouched; for example, rnum 10 in the fallback has
                // no thumbnailNo, imgpath, fileName or tagName.
                DataRow dr = outTable.addRow();

                for(int j = 0; j < child.getLength(); j++) {
                    Node node = child.item(j);
                    if(node.getNodeName() != null) {
                        // The tag comparisons are exact and case-sensitive, so a child named
                        // "RNUM" or "linkURL" fills nothing. If a tag repeats within one article,
                        // setString is called again for the same column.
                        if( node.getNodeName().equals("rnum") ) {
                            dr.setString("RNUM", node.getTextContent());
                        }
                        // getTextContent returns the text untrimmed, so the trailing space in the
                        // first fallback title is stored as-is.
                        if( node.getNodeName().equals("title") ) {
                            dr.setString("TITLE", node.getTextContent());
                        }
                        if( node.getNodeName().equals("postFromDate") ) {
                            dr.setString("POSTFROMDATE", node.getTextContent());
                        }
                        if( node.getNodeName().equals("linkUrl") ) {
                            dr.setString("LINKURL", node.getTextContent());
                        }
                        if( node.getNodeName().equals("thumbnailNo") ) {
                            dr.setString("THUMBNAILNO", node.getTextContent());
                        }
                        if( node.getNodeName().equals("imgpath") ) {
                            dr.setString("IMGPATH", node.getTextContent());
                        }
                        if( node.getNodeName().equals("fileName") ) {
                            dr.setString("FILENAME", node.getTextContent());
                        }
                        if( node.getNodeName().equals("tagName") ) {
                            dr.setString("TAGNAME", node.getTextContent());
                        }
                        // The leading space in the summary of fallback rnum 7 is kept, because no
                        // trimming happens anywhere in this loop.
                        if( node.getNodeName().equals("summary") ) {
                            dr.setString("SUMMARY", node.getTextContent());
                        }
                        if( node.getNodeName().equals("typeGbn") ) {
                            dr.setString("TYPEGBN", node.getTextContent());
                        }
                        if( node.getNodeName().equals("boardSession") ) {
                            dr.setString("BOARDSESSION", node.getTextContent());
                        }
                    }
                }
            }

        }catch(Exception ex) {
            // Errors after the columns are created are printed and swallowed. Execution continues
            // to the return with whatever rows were added before the failure.
            ex.printStackTrace();
        }

        // Added after the try, so the table reaches the caller whether or not the catch ran.
        outDs.addTable(outTable);
        return outDs;
    }

    /**
     * Runs the same fetch, parse and fallback sequence on a fixed path ending in the count segment
     * 10, then prints every child node of each article. It neither calls getHomePageNewsList nor
     * reads the xml field.
     */
    public static void main(String []args)throws Exception{


        // This local sample holds twelve articles. The tab characters sit between LData elements,
        // not inside them, so they do not add children to any article.
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><Root><Header><DEVON_ACCEPT>application/xml,text/xml,application/*+xml</DEVON_ACCEPT></Header><LData><lgc.client.ip>203.0.113.10, 203.0.113.12, 10.31.178.68, 10.31.178.208, 10.31.178.198</lgc.client.ip><data>"
                + "\t<LMultiData name=\"ResultSet\">"
                + "\t\t<LData><rnum>1</rnum><title>LG화학 당뇨신약 '제미글로', 국산신약 최대매출 달성 </title><postFromDate>2020.12.15</postFromDate><linkUrl>http://www.corp-portal.example/company/information-center/press-release-popup/news-detail-8417?lang=ko_KR</linkUrl><thumbnailNo>7101</thumbnailNo><imgpath>/upload/file/press-release</imgpath><fileName>265_zemiglo[0].jpg</fileName><tagName>LG화학 당뇨신약 '제미글로', 국산신약 최대매출 달성 </tagName><summary>LG화학 당뇨신약 ‘제미글로’가 국신신약 최대 매출을 달성했다.</summary><typeGbn>C</typeGbn><boardSession>07</boardSession></LData>"
                + "\t\t<LData><rnum>2</rnum><title>LG화학, 국내 기업 최초로 중국 내 재생에너지 직접구매</title><postFromDate>2020.12.13</postFromDate><linkUrl>http://www.corp-portal.example/company/information-center/press-release-popup/news-detail-8411?lang=ko_KR</linkUrl><thumbnailNo>7097</thumbnailNo><imgpath>/upload/file/press-release</imgpath><fileName>670_426[5].jpg</fileName><tagName>LG화학, 국내 기업 최초로 중국 내 재생에너지 직접구매</tagName><summary>LG화학이 2050년 탄소중립 성장 실현을 위해, 글로벌 사업장에 ‘착한 전기’인 재생에너지를 적극 도입한다.</summary><typeGbn>E</typeGbn><boardSession>02</boardSession></LData>"
                + "\t\t<LData><rnum>3</rnum><title>LG화학, 온택트로 미래 '환경지킴이' 키운다</title><postFromDate>2020.12.08</postFromDate><linkUrl>http://www.corp-portal.example/company/information-center/press-release-popup/news-detail-8409?lang=ko_KR</linkUrl><thumbnailNo>7092</thumbnailNo><imgpath>/upload/file/press-release</imgpath><fileName>670_20201208.jpg</fileName><tagName>LG화학, 온택트로 미래 환경지킴이 키운다</tagName><summary>LG화학이 초등학생 및 중학생을 환경지킴이로 육성하기 위한 지속가능성 사회공헌활동에 본격 나선다.</summary><typeGbn>E</typeGbn><boardSession>02</boardSession></LData>"
                + "\t\t<LData><rnum>4</rnum><title>LG화학 NASH(비알코올성 지방간염) 치료제, 美 FDA 임상 1상 승인</title><postFromDate>2020.12.02</postFromDate><linkUrl>http://www.corp-portal.example/company/information-center/press-release-popup/news-detail-8390?lang=ko_KR</linkUrl><thumbnailNo>7087</thumbnailNo><imgpath>/upload/file/press-release</imgpath><fileName>Thumlogo670[57].jpg</fileName><tagName>LG화학 NASH(비알코올성 지방간염) 치료제, 美 FDA 임상 1상 승인</tagName><summary>LG화학이 NASH(non-alcoholic steatohepatitis;비알코올성 지방간염) 질환 신약 개발을 위해 미국 임상개발에 본격 나선다.</summary><typeGbn>C</typeGbn><boardSession>07</boardSession></LData>"
                + "\t\t<LData><rnum>5</rnum><title>'LG에너지솔루션' 공식 출범</title><postFromDate>2020.12.01</postFromDate><linkUrl>http://www.corp-portal.example/company/information-center/press-release-popup/news-detail-8384?lang=ko_KR</linkUrl><thumbnailNo>7085</thumbnailNo><imgpath>/upload/file/press-release</imgpath><fileName>lgensol_logo_kor.jpg</fileName><tagName>'LG에너지솔루션' 공식 출범</tagName><summary>세계 1위 배터리 회사 'LG에너지솔루션(LG Energy Solution, www.battery-corp.example)'이 공식 출범했다. </summary><typeGbn>E</typeGbn><boardSession>02</boardSession></LData>"
                + "\t\t<LData><rnum>6</rnum><title>LG화학, 2021년 정기 임원인사</title><postFromDate>2020.11.26</postFromDate><linkUrl>http://www.corp-portal.example/company/information-center/press-release-popup/news-detail-8383?lang=ko_KR</linkUrl><thumbnailNo>7084</thumbnailNo><imgpath>/upload/file/press-release</imgpath><fileName>Thumlogo670[56].jpg</fileName><summary>LG화학은 26일 이사회 결의를 통해 ▲사장 승진 1명, ▲부사장 승진 4명, ▲전무 승진 11명, ▲상무 신규선임 24명 및 수석연구위원 승진 1명을 포함한 총 41명의 사상 최대규모의 2021년 임원 승진인사를 단행했다. </summary><typeGbn>E</typeGbn><boardSession>02</boardSession></LData>"
                + "\t\t<LData><rnum>7</rnum><title>LG화학·네스테(Neste) 전략적 파트너십 체결</title><postFromDate>2020.11.05</postFromDate><linkUrl>http://www.corp-portal.example/company/information-center/press-release-popup/news-detail-8360?lang=ko_KR</linkUrl><thumbnailNo>7072</thumbnailNo><imgpath>/upload/file/press-release</imgpath><fileName>20201105_thum[1].jpg</fileName><tagName>LG화학·네스테(Neste) 전략적 파트너십 체결</tagName><summary> LG화학이 바이오 원료를 활용해 친환경 합성수지 생산에 나선다.</summary><typeGbn>A</typeGbn><boardSession>02</boardSession></LData>"
                + "\t\t<LData><rnum>8</rnum><title>LG화학 노사, 대산 지역 마을회관에 태양광 발전설비 기증  </title><postFromDate>2020.11.04</postFromDate><linkUrl>http://www.corp-portal.example/company/information-center/press-release-popup/news-detail-8359?lang=ko_KR</linkUrl><thumbnailNo>7071</thumbnailNo><imgpath>/upload/file/press-release</imgpath><fileName>20201104_thum[0].jpg</fileName><tagName>LG화학 노사, 대산 지역 마을회관에 태양광 발전설비 기증  </tagName><summary>LG화학 노사가 지역사회 복지시설들의 에너지비용 절감 지원에 나선다. </summary><typeGbn>E</typeGbn><boardSession>02</boardSession></LData>"
                + "\t\t<LData><rnum>9</rnum><title>LG화학, 온택트(On-tact)  환경∙과학 교육 사회공헌활동 실시</title><postFromDate>2020.11.03</postFromDate><linkUrl>http://www.corp-portal.example/company/information-center/press-release-popup/news-detail-8353?lang=ko_KR</linkUrl><thumbnailNo>7069</thumbnailNo><imgpath>/upload/file/press-release</imgpath><fileName>20201103_thum[0].jpg</fileName><tagName>LG화학, 온택트(On-tact)  환경∙과학 교육 사회공헌활동 실시</tagName><summary>LG화학이 기아대책, 동아사이언스와 함께 청소년 대상 교육 및 나눔 문화를 선도하기 위해 차별화된 온택트 사회공헌활동 ‘LIKE GREEN’을 시작한다.</summary><typeGbn>E</typeGbn><boardSession>02</boardSession></LData>"
                + "\t\t<LData><rnum>10</rnum><title>회사 분할에 따른 개인정보 이전 안내</title><postFromDate>2020.11.01</postFromDate><linkUrl>http://www.corp-portal.example/company/information-center/press-release-popup/news-detail-8352?lang=ko_KR</linkUrl><summary>회사 분할에 따른 개인정보 이전 안내</summary><typeGbn>F</typeGbn><boardSession>02</boardSession></LData>"
                + "\t\t<LData><rnum>11</rnum><title>LG화학, NASH 치료제 미국 임상1상 신청</title><postFromDate>2020.10.23</postFromDate><linkUrl>http://www.corp-portal.example/company/information-center/press-release-popup/news-detail-8343?lang=ko_KR</linkUrl><thumbnailNo>7062</thumbnailNo><imgpath>/upload/file/press-release</imgpath><fileName>Thumlogo670[38].jpg</fileName><tagName>LG화학, NASH 치료제 미국 임상1상 신청</tagName><summary>LG화학은 23일 파트너사 ‘트랜스테라 바이오사이언스(TransThera Biosciences)’와 함께 미국 FDA에 NASH(비알코올성 지방간염) 치료 신약 파이프라인 TT-01025의 임상 1상 시험계획(Investigational New Drug; IND)을 제출했다고 밝혔다.&lt;br /&gt;</summary><typeGbn>C</typeGbn><boardSession>07</boardSession></LData>"
                + "\t\t<LData><rnum>12</rnum><title>LG화학, 3분기 매출 · 영업이익 사상 최대</title><postFromDate>2020.10.21</postFromDate><linkUrl>http://www.corp-portal.example/company/information-center/press-release-popup/news-detail-8334?lang=ko_KR</linkUrl><thumbnailNo>7057</thumbnailNo><imgpath>/upload/file/press-release</imgpath><fileName>Thumlogo670[40].jpg</fileName><tagName>LG화학, 3분기 매출 · 영업이익 사상 최대</tagName><summary>LG화학이 올해 3분기 ▲매출액 7조 5,073억원 ▲영업이익 9,021억원의 분기 사상 최대 경영실적을 달성했다고 21일 발표했다.</summary><typeGbn>E</typeGbn><boardSession>02</boardSession></LData>"
                + "\t</LMultiData></data></LData></Root>";

        Document document = null;
        try {
            // Unlike getHomePageNewsList, the target is fixed, so no input row, prefix check or
            // language swap is involved.
            URL obj = new URL("http://www.corp-portal.example/kr/security/groupPortal/10");
            HttpURLConnection con = (HttpURLConnection)obj.openConnection();
            con.setDoOutput(true);
            con.setRequestMethod("GET");

            String resultLine = "";
            String line;

            try (BufferedReader in = new BufferedReader(new InputStreamReader(con.getInputStream(),"UTF-8"))) {
                while ((line = in.readLine()) != null) {
                    resultLine += line;
                }
            }
            //xml을 parsing해줌
            DocumentBuilderFactory dbfactory = null;
            DocumentBuilder builder = null;

            //step1
            dbfactory = DocumentBuilderFactory.newInstance();
            // Same DOCTYPE rejection as in getHomePageNewsList, so a response with a DOCTYPE
            // switches main to its local sample.
            dbfactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            //step2
            builder = dbfactory.newDocumentBuilder();
            //step3
            document = builder.parse(new ByteArrayInputStream(resultLine.getBytes("UTF-8")));

            document.getDocumentElement().normalize();
        }catch(Exception e) {
            //방어코드 처리, 조회 실패 시 내장 xml 사용
            InputSource is = new InputSource(new StringReader(xml));
            //xml을 parsing해줌
            DocumentBuilderFactory dbfactory = null;
            DocumentBuilder builder = null;

            //step1
            dbfactory = DocumentBuilderFactory.newInstance();
            //step2
            builder = dbfactory.newDocumentBuilder();
            //step3
            document = builder.parse(is);
        }

        XPath xpath = XPathFactory.newInstance().newXPath();

        // With the local sample as the fallback this selects twelve articles, against ten for the
        // xml field.
        NodeList nodeList = (NodeList)xpath.evaluate("//LMultiData/LData", document, XPathConstants.NODESET);
        // LMultiData 아래의 LData 하나가 기사 한 건

        for(int i =0 ; i < nodeList.getLength() ; i++){
            NodeList child = nodeList.item(i).getChildNodes();

            for(int j = 0; j < child.getLength(); j++) {
                Node node = child.item(j);
                // Text and other non-element children are printed too, under names such as
                // "#text", with j counting every child node.
                System.out.println("현재 노드 이름 : "+j +"  :  " + node.getNodeName());
                // getTextContent decodes entity references, so the summary ending of rnum 11,
                // written as "&lt;br /&gt;", prints as "<br />".
                System.out.println("현재 노드 값     : "+j +"  : " + node.getTextContent());
            }
        }
    }
}
