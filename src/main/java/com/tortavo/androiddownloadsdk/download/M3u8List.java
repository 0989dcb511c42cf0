/*
 * Holds a playlist's segment entries and hands them out one at a time. parseData reads the file as
 * UTF-8 and keeps every line not starting with "#", and getNextTs returns those lines in file
 * order.
 */
package com.tortavo.androiddownloadsdk.download;

import com.tortavo.androiddownloadsdk.utils.FileUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class M3u8List {
    private List<String> tsList = new ArrayList<>();
    private int index = 0;

    public void parseData(String m3uFilePath) {
        FileInputStream is = null;
        String line = null;
        try {
            is = new FileInputStream(new File(m3uFilePath));
            BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
            while ((line = reader.readLine()) != null) {
                if (!line.startsWith("#")){
                    tsList.add(line);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            // Any read failure is rethrown unchecked with the path attached; the caller catches
            // this type to report the error.
            throw new IllegalStateException("Failed to read playlist: " + m3uFilePath, e);
        }finally {
            if (is != null){
                FileUtils.close(is);
            }
        }
    }

    public String getNextTs(){
        // The cursor only moves forward, so once every entry has been returned each later call
        // gives null.
        if (index >= tsList.size()){
            return null;
        }else{
            String tgTs = tsList.get(index);
            index++;
            return tgTs;
        }
    }
}
