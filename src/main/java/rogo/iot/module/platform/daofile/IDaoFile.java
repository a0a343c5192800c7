/*
 * Stores and reads items as plain files under a root folder; an item key is used directly as the
 * file name, with an optional subfolder between the folder and the key. Whole-file reads, streams,
 * line-by-line reads, overwriting writes and appends all build the path the same way. Failures
 * turn into null, false or an immediate onFinish instead of exceptions.
 */
package rogo.iot.module.platform.daofile;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.util.Collection;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import rogo.iot.module.platform.ILogR;
import rogo.iot.module.platform.callback.ReadLineFileCallback;

/**
 * Remember read and write permission
 */
public abstract class IDaoFile{

    private final String TAG = "IDaoFile";

    File rootFolder;

    public IDaoFile(String folderPath) {
        this.rootFolder = new File(folderPath);
    }


    /**
     * Joins lines without separators, so line breaks are lost; an empty file and any read error
     * both give null.
     */
    synchronized private String getString(File file) {
        String bufString = null;
        try (FileReader jsonFile = new FileReader(file);
             BufferedReader jsonReader = new BufferedReader(jsonFile)) {

            String line = "";
            while ((line = jsonReader.readLine()) != null) {
                if (bufString == null) {
                    bufString = "";
                }
                bufString += line;
            }
            return bufString;
        } catch (Exception e) {
            return null;
        }
    }


    /**
     * FileWriter replaces any existing content, and the parent folder must already exist.
     */
    private boolean writeFile(File file, String json){
        try (FileWriter myWriter = new FileWriter(file)) {
            myWriter.write(json);
            return true;
        } catch (IOException e) {
            System.out.println("An error occurred::" + e.getMessage());
            return false;
        }
    }

    public IDaoFile(File rootFolder) {
        this.rootFolder = rootFolder;
    }

    /**
     * listFiles returns null when the folder is missing or unreadable, which gives an empty set
     * here; the set holds only file names, not subfolders.
     */
    public Collection<String> getListItemFileInFolder() {
        File[] files = this.rootFolder.listFiles();
        return Stream.of(files == null ? new File[0] : files)
                .filter(file -> !file.isDirectory())
                .map(File::getName)
                .collect(Collectors.toSet());
    }

    public String getItemJson(String key){
        return getString(new File(this.rootFolder.getAbsolutePath()+"/"+key));
    }

    /**
     * Returns an open stream that the caller must close, or null when the file cannot be opened.
     */
    public InputStream getItemStream(String key){

        try{
            return new FileInputStream(this.rootFolder.getAbsolutePath()+"/"+key);
        }catch (Exception e) {
            return null;
        }

    }

    public String getItemJson(String folder, String key){
        return getString(new File(this.rootFolder.getAbsolutePath()+"/"+folder+"/"+key));
    }

    public InputStream getItemStream(String folder, String key){

        try{
            return new FileInputStream(this.rootFolder.getAbsolutePath()+"/"+folder+"/"+key);
        }catch (Exception e) {
            return null;
        }

    }


    /**
     * keyType is used as the file name, and the whole file is overwritten with the given text.
     */
    public boolean insertJsonFile(String keyType, String itemKeyJson) {

        File file = new File(this.rootFolder.getAbsolutePath()+"/"+keyType);
        ILogR.D(TAG, "insertJsonFile", file.getAbsolutePath());
        return writeFile(file, itemKeyJson);
    }

    /**
     * Read text file line by line
     *
     * @param lineCallback receiver text line callback
     */
    public void readLineByLine(String type, ReadLineFileCallback lineCallback) {
        try (FileReader file = new FileReader(this.rootFolder.getAbsolutePath()+"/"+type);
             BufferedReader reader = new BufferedReader(file)) {

            String line;

            while (( line = reader.readLine()) != null){
                lineCallback.onTextLine(line);
            }
            lineCallback.onFinish();
        } catch (Exception e) {
            // onFinish runs on success and failure alike, so a missing file looks the same as an
            // empty one. An exception thrown by onTextLine also stops reading and lands here, and
            // one thrown by onFinish leads to a second onFinish call.
            lineCallback.onFinish();
        }
    }

    public void readLineByLine(String folder, String type, ReadLineFileCallback lineCallback) {
        try (FileReader file = new FileReader(this.rootFolder.getAbsolutePath()+"/"+folder+"/"+type);
             BufferedReader reader = new BufferedReader(file)) {

            String line;
            while (( line = reader.readLine()) != null) {
                lineCallback.onTextLine(line);
            }
            lineCallback.onFinish();
        } catch (Exception e) {
            lineCallback.onFinish();
        }
    }

    /**
     * Append a new line of text to the end of the item file
     */
    public boolean appendLineTextToItem(String type, String itemKeyJson){

        try{
            // The separator goes before the text, so each append starts on a new line. Without
            // CREATE among the options, appending to a missing file fails and returns false, and
            // getBytes uses the platform default charset.
            Files.write(Paths.get(this.rootFolder.getAbsolutePath()+"/"+type), (System.lineSeparator()+itemKeyJson).getBytes(), StandardOpenOption.APPEND);
        }catch (Exception e){
            return false;
        }

        return true;
    }

    public boolean appendLineTextToItem(String folder, String type, String itemKeyJson){

        try{
            Files.write(Paths.get(this.rootFolder.getAbsolutePath()+"/"+folder+"/"+type), (System.lineSeparator()+itemKeyJson).getBytes(), StandardOpenOption.APPEND);
        }catch (Exception e){
            return false;
        }

        return true;
    }
}
