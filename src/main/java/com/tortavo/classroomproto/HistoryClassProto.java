/*
 * Keeps the most recent message for each of a fixed set of class message kinds, keyed by kind
 * name, plus the start time of a countdown. The constructor seeds protoMap with every name in
 * protoList mapped to null. setProto stores or clears an entry, and checkUserInNotify clears the
 * stored join notice when that same user leaves. The countdown methods record a start in whole
 * seconds and report the seconds elapsed since then.
 */
package com.tortavo.classroomproto;

import protocol.HomeworkLocalCacheDao;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HistoryClassProto {

    public static final  String userRegisterRs="userRegisterRs";
    public static final  String userInNotify="userInNotify";
    public static final  String chatMgr="chatMgr";
    public static final  String teacherUpMediaBC="teacherUpMediaBC";
    public static final  String userChatMgr="userChatMgr";
    public static final  String adUpBC="adUpBC";
    public static final  String topTipMsgBC="topTipMsgBC";
    public static final  String productUpBC="productUpBC";
    public static final  String bigClassHandUpOp="bigClassHandUpOp";
    public static final  String graffitiBC="graffitiBC";
    public static final  String LotteryNotifyBC="LotteryNotifyBC";
    public static final  String LotteryResultRs="LotteryResultRs";
    public static final  String countDown="countDown";

    /**
     * A key mapped to null means a known kind with nothing recorded yet.
     */
    public Map<String,Proto> protoMap = new HashMap<>();
    public List<String> protoList ;

    private long startCountDownTime=-1;//记录当前CountDown开始的时间

    public HistoryClassProto(){
        protoList = new ArrayList<>();
        protoList.add(userRegisterRs);
        protoList.add(userInNotify);
        protoList.add(chatMgr);
        protoList.add(teacherUpMediaBC);
        protoList.add(userChatMgr);
        protoList.add(adUpBC);
        protoList.add(topTipMsgBC);
        protoList.add(productUpBC);
        protoList.add(bigClassHandUpOp);
        protoList.add(graffitiBC);
        protoList.add(LotteryNotifyBC);
        protoList.add(LotteryResultRs);
        protoList.add(countDown);

        for(int i=0;i<protoList.size();i++){
            protoMap.put(protoList.get(i),null);
        }

    }

    public void setProto(String key,Proto proto){
        if(proto==null){
            // For a null proto, the remove and put together leave the key present and mapped to
            // null, the same state the constructor sets up.
            protoMap.remove(key);
        }
        protoMap.put(key,proto);
    }

    /**
     * 若记录的userInNotify与退出的用户是同一用户，则移除该记录
     * @param userOutNotifyBts
     */
    public void checkUserInNotify(byte[] userOutNotifyBts){

        try {
            // After release() the map is empty, so this returns without parsing.
            if(!protoMap.containsKey(userInNotify)){
                return;
            }
            Proto proto = protoMap.get(userInNotify);
            if(proto==null){
                return;
            }
            // If either payload fails to parse, the exception is printed and the stored notice is
            // kept.
            HomeworkLocalCacheDao.UserOutNotify userOutNotify = MSGFactory.getUserOutNotifyBytes(userOutNotifyBts);
            HomeworkLocalCacheDao.UserInNotify userInNotify = MSGFactory.getUserInNotifyBytes(proto.getBytes());
            long uid = userInNotify.getUserid();
            long outId = userOutNotify.getUserid();
            // Only a matching user id clears the record; a different user's exit leaves the stored
            // join notice alone.
            if(uid==outId){
                setProto(HistoryClassProto.userInNotify,null);
            }

        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * 记录当前CountDown开始的时间
     */
    public void recordCountDownTime(){
        // Integer division truncates to whole seconds.
        startCountDownTime = System.currentTimeMillis()/1000;
    }

    /**
     * 重置CountDown开始的时间
     */
    public void resetCountDownTime(){
        startCountDownTime = -1;
    }

    /**
     *
     * @return -1 没有CountDown时间
     */
    public int getTimeDiffCountDown(){
        if(startCountDownTime==-1){
            return -1;
        }
        // Recorded at 1000 s, with the clock now at 1065.9 s: 1065 - 1000 gives 65.
        long diff = System.currentTimeMillis()/1000 - startCountDownTime;
        return (int)diff;
    }


    public void release(){
        // Removes every key, including the seeded ones, while protoList and the countdown start
        // stay as they were.
        if(protoMap!=null) protoMap.clear();
    }

}
