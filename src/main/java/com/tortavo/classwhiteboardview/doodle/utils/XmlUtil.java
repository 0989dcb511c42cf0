/*
 * Converts a TextAttribute to and from a small FONT/P markup. generateXml writes one FONT element
 * carrying size and color, with one P per text line, and pullXml reads it back with a pull parser.
 * An empty text list is written as one empty P, so reading it back gives a list holding one empty
 * string rather than an empty list.
 */
package com.tortavo.classwhiteboardview.doodle.utils;

import com.tortavo.classwhiteboardview.doodle.module.TextAttribute;

import java.io.StringReader;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class XmlUtil {

    /**
     * Walks every event until END_DOCUMENT. Each FONT tag's SIZE and COLOR replace earlier values,
     * FACE is skipped, and each P adds its text, with entities such as &lt; decoded by the parser.
     * Any parse error, including a P that contains a child tag, is printed, and null is returned
     * instead of a partial result.
     */
    public static TextAttribute pullXml(String xml) {
        TextAttribute textAttribute = new TextAttribute();
        // 获得字符串解析工厂
        XmlPullParserFactory factory = null;
        try {
            factory = XmlPullParserFactory.newInstance();
            // 通过解析工厂创建对象
            XmlPullParser xmlPullParser = factory.newPullParser();
            // 把要解析的内容设置进去
            xmlPullParser.setInput(new StringReader(xml) );
        /* 获取pull解析的事件
         * 文档结束：XmlPullParser.END_DOCUMENT=1
         * 标签开头：XmlPullParser.START_TAG=2
         */
            int eventType = xmlPullParser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                //代表开头标签节点
                if (eventType == XmlPullParser.START_TAG) {
                /*
                 * pullParser.nextText()   表示解析当前标签下面的字符
                 * 1. 如果解析到了是文本时候，就返回文本内容
                 * 2. 如果解析到了是标签开头，就抛异常
                 * 3. 如果解析到了是标签结尾，表示当前标签文本内容是空
                 */
                    if ("FONT".equals(xmlPullParser.getName())) {
                        int count = xmlPullParser.getAttributeCount();
                        for (int i = 0; i < count; i++) {
                            //获取属性的名称
                            String name = xmlPullParser.getAttributeName(i);
                            if ("FACE".equals(name)) {
                                //字体忽略
                            }else if ("SIZE".equals(name)) {
                                textAttribute.setTextSize(xmlPullParser.getAttributeValue(i));
                            }else if ("COLOR".equals(name)) {
                                textAttribute.setTextColor(xmlPullParser.getAttributeValue(i));
                            }
                        }
                    }else if ("P".equals(xmlPullParser.getName())) {
                        // nextText leaves the parser on the P end tag, so the next() call below
                        // moves past it.
                        String text = xmlPullParser.nextText();
                        textAttribute.addTextList(text);
                    }
                }
                //移动到下一个事件
                eventType = xmlPullParser.next();
            }
            return textAttribute;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    public static String generateXml(TextAttribute textAttribute) {
        StringBuffer stringBuffer = new StringBuffer();
        // The face is always written as a fixed value, which pullXml ignores; size and color are
        // written as given, without escaping.
        stringBuffer.append(" <FONT FACE=\"宋体\" SIZE=");
        stringBuffer.append( "\"" +textAttribute.getTextSize()+ "\"");
        stringBuffer.append(" COLOR=");
        stringBuffer.append( "\""+textAttribute.getTextColor()+ "\"");
        stringBuffer.append(" > ");
        for (int i = 0; i<textAttribute.getTextList().size(); i++) {
            stringBuffer.append("<P>");
          // '&' must be escaped first, or the '&' of '&lt;' and '&gt;' would be escaped a second
          // time. Quotes inside text need no escaping, because it is not in an attribute.
          stringBuffer.append(textAttribute.getTextList().get(i).replaceAll("&", "&amp;").replaceAll("<","&lt;").replaceAll(">","&gt;"));
            stringBuffer.append("</P>");
        }
        // Keeps at least one P, so the FONT element always has a paragraph to read back.
        if (textAttribute.getTextList().size() == 0) {
            stringBuffer.append("<P>");
            stringBuffer.append("");
            stringBuffer.append("</P>");
        }
        stringBuffer.append("</FONT>");
        return stringBuffer.toString();

    }

}
