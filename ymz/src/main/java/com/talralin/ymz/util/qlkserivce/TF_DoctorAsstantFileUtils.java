/*
 * Keeps a per-user chat log as a text file in the app's private files directory, capped at
 * largeCount lines. saveLogInfo counts the lines, then either appends a JSON-shaped record through
 * addLog or, once the cap is reached, rewrites the file without its first line and with the new
 * entry at the end. postLogInfo reads the whole log back as one string. Access goes through the
 * getInstance singleton, and each read or write opens and closes its own stream. I/O errors are
 * printed rather than thrown.
 */
package com.talralin.ymz.util.qlkserivce;

import android.content.Context;
import android.util.Log;

import com.talralin.ymz.util.SP.UtilSP;
import com.sytetix.android.fw.general.util.UtilString;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.List;

/**
 *  文件操作,目前用于记录聊天信息
 *
 */
public class TF_DoctorAsstantFileUtils {
    public static TF_DoctorAsstantFileUtils mFileUtils=null;

    /**
     * Set to false when a rewrite throws; this field is what removeFilstAddLast returns.
     */
    private boolean deleteIsSuccess=true;
    /**
     * The line cap: once the file has this many lines, each save drops the oldest line.
     */
    private int largeCount=100;
    /**
     * The chat log file of the user logged in now.
     */
    public static String getDoctorAsstantChat() {
        // The name is prefixed with the current user id from UtilSP, so each signed-in user gets a
        // separate file.
        return UtilSP.getUserId() + "_doctor_asstant_chat.txt";
    }
    private TF_DoctorAsstantFileUtils(){

    }
    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized TF_DoctorAsstantFileUtils getInstance(){
        if(mFileUtils==null) {
            mFileUtils = new TF_DoctorAsstantFileUtils();
            return mFileUtils;
        }else {
            return mFileUtils;
        }
    }

    /**
     * 创建文件
     * @param context
     * @param msgPath
     * @return
     */
    private File createFile(Context context,String msgPath){
        String filesDir = context.getFilesDir().getAbsolutePath();
        File filePath;
        // A blank path falls back to the files directory itself. Otherwise the name is resolved
        // inside that directory, and an empty file is created if it is missing so later reads find
        // a file.
        if(UtilString.isBlank(msgPath)){
            filePath = context.getFilesDir();
        }else{
            filePath=new File(filesDir,msgPath);
        }
        if(!filePath.exists()){
            try {
                filePath.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return filePath;
    }

    /**
     * 保存数据 到指定路径
     * @param context
     * @param msgPath
     * @param updateString 这里是个带 json的长String 里边包含\"这些东西，要外部进行清理
     */
    public void saveLogInfo(Context context, String msgPath, String updateString){
        File file = createFile(context, msgPath);
        int fileLineCounts = getFileLineCounts(file);
        // A failed count returns -1, which is below the cap, so the entry is appended. At 100
        // lines, the first line is dropped and the new entry is added, which keeps the count at
        // 100.
        if(fileLineCounts>=largeCount){
            removeFilstAddLast(context,file,updateString);
        }else{
           addLog(file,updateString);
        }
    }

    public String postLogInfo(Context context){
        File file = createFile(context, getDoctorAsstantChat());
        List<String> casualList = getFileInfo(file);
        StringBuilder largeString=new StringBuilder();
        // Lines are joined with no separator, because readLine has already stripped the line
        // breaks.
        for(int i=0;i<casualList.size();i++){
            largeString.append(casualList.get(i));
        }
        return largeString.toString();
    }

    private boolean addLog(File file,String updateString){
        BufferedWriter bufferedWriter = null;
        boolean addOk;
        try {
            // Opening in append mode adds to the end of the file instead of truncating it.
            bufferedWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file,true)));
            // Each record is one line: a JSON object with updateString as the content value,
            // followed by "->", a millisecond timestamp and a newline. updateString is inserted
            // without escaping, so it must already be valid JSON text, such as a quoted string.
            String append= ""+"{" + "\"t\":2, \"c\":1," + " " + " \"i\":{\"content\":"+updateString
                    + ",\"time\":" + System.currentTimeMillis()
                    + ",\"linkUrl\":\"{\\\"K\\\":\\\"home\\\"}" + "\"" + ",\"headImg\":\"xxxx/dynamicHead.jpg\""
                    + ",\"topic\":1"
                    + ",\"title\":" + "\"测试\""
                    + "}" + "}"
                    + "->" + System.currentTimeMillis() + " \n";
             bufferedWriter.append(append);
            Log.i("LogInfo", getFileInfo(file).toString());
            addOk = true;
        }catch (IOException e){
            addOk=false;
            e.printStackTrace();
        }finally {
            try {
                if(bufferedWriter!=null) {
                    bufferedWriter.flush();
                    bufferedWriter.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return addOk;
    }

    /**
     * 删除第一行添加到最后一行
     *
     * @param context
     * @param file
     * @param addString
     * @return
     */
    private boolean removeFilstAddLast(Context context, File file,String addString){
        // Only called when the file has at least largeCount lines, so the list is non-empty and
        // remove(0) has a line to drop.
        List<String> casualList = getFileInfo(file);
        casualList.remove(0);
        // The file is deleted and recreated under the same name in the files directory, and the
        // remaining lines are then written back into it.
        file.delete();
        //新建文件
        File newFile = createFile(context, file.getName());
        BufferedWriter  newFileWriter=null ;
        //开始写操作
        try {
            newFileWriter=new BufferedWriter(new OutputStreamWriter(new FileOutputStream(newFile,true)));
            for(int i=0;i<casualList.size();i++){
                if(i==0){
                    // Each line gets " \n" added back, because readLine stripped its line break;
                    // write and append do the same thing here.
                    newFileWriter.write(casualList.get(i)+ " \n");
                }else{
                    newFileWriter.append(casualList.get(i)+ " \n");
                }
            }
            // The new entry is written exactly as given, without addLog's record wrapper and
            // without a trailing newline.
            newFileWriter.append(addString);
            newFileWriter.flush();
        } catch (IOException e) {
            deleteIsSuccess=false;
            e.printStackTrace();
        }finally {
           try {
               if(newFileWriter!=null) {
                   newFileWriter.close();
               }
           }catch (IOException e){
               e.printStackTrace();
           }
        }
        Log.i("DoctorAsstantFile","是否删除成功并添加"+deleteIsSuccess);
        return deleteIsSuccess;
    }


    /**
     * 得到文件行数
     * @param posFile
     * @return 读取失败时返回-1
     */
    private int getFileLineCounts(File posFile){
        BufferedReader bufferedReader=null;
        int lines = 0 ;
        try {
            bufferedReader=new BufferedReader(new FileReader(posFile));
            while (bufferedReader.readLine()!=null){
                lines++;
            }
        }catch (IOException e){
            // -1 marks a read failure, which makes saveLogInfo take the append branch.
            lines=-1;
            e.printStackTrace();
        }finally {
            try {
                if(bufferedReader!=null) {
                    bufferedReader.close();
                }
            }catch (IOException e){
                e.printStackTrace();
            }
        }
        Log.i("DoctorAsstantFile","当前日志条数"+lines);
        return lines;
    }

    /**
     * 获取文件内所有的信息
     * @param posFile
     * @return
     */
    private List<String> getFileInfo(File posFile){
        BufferedReader bufferedReader=null;
        // On a read error, the lines read so far are returned; the result may be an empty list but
        // is never null.
        List<String> casualList=new ArrayList<>();
        try {
            bufferedReader=new BufferedReader(new FileReader(posFile));
            String stringLine = null;
            while ((stringLine=bufferedReader.readLine())!=null){
                casualList.add(stringLine);
            }
        }catch (IOException e){
            e.printStackTrace();
        }finally {
            try {
                if(bufferedReader!=null) {
                    bufferedReader.close();
                }
            }catch (IOException e){
                e.printStackTrace();
            }
        }
        Log.i("DoctorAsstantFile","文件中存储的字段"+casualList.toString());
        return casualList;
    }
}
