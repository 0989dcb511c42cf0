/*
 * Manual test that opens a protocol connection, registers a user once the connection opens, and
 * answers a registration reply with one heartbeat. Control runs from connect to onConnectOpen,
 * which sends a UserRegisterRq. Then onMessageReceive parses the reply through MSGFactory and
 * sends a Heartbeat over the same shared client. Results are printed to standard out.
 */
package com.tortavo.classroomproto.test;

import com.tortavo.classnetlib.proto.IPPort;
import com.tortavo.classnetlib.proto.ProtoConnectBuilder;
import com.tortavo.classnetlib.proto.ProtoConnectClient;
import com.tortavo.classroomproto.MSGFactory;

import protocol.HomeworkLocalCacheDao;

public class TestCase1 {
    public static void main(String[] args) {
        final ProtoConnectClient connectClient = ProtoConnectBuilder.newBuilder()
                .withIp("10.155.61.223").withPort(1936).build();
        connectClient.setOnProtoConnectClientListener(new ProtoConnectClient.OnProtoConnectClientListener() {
            @Override
            public void onConnectOpen() {
                // The request marks the user as slave, with source ROOM_SOURCE_ALL and a
                // pipe-separated params string.
                HomeworkLocalCacheDao.UserRegisterRq register = HomeworkLocalCacheDao.UserRegisterRq.newBuilder().setDevType("android").setName("tester").setParams("key|classid|userid|ts|customer").setSlave(true).setSrcType(HomeworkLocalCacheDao.RoomSourceType.ROOM_SOURCE_ALL).setType(1).setUserId(1000L).build();
                try {
                    // The message is framed with its RoomMsgType number. getSerializedSize equals
                    // the length of toByteArray, so the size argument matches the bytes sent.
                    connectClient.sendData(HomeworkLocalCacheDao.RoomMsgType.ROOM_MSG_USER_REG_RQ.getNumber(), register.toByteArray(), register.getSerializedSize());
                } catch (Exception e) {
                }
            }

            @Override
            public void onConnectClose() {

            }

            @Override
            public void onMessageReceive(int len, byte[] data) {
                try {
                    // 2: 注册返回，3: 心跳返回
                    if (len == 2) {
                        HomeworkLocalCacheDao.UserRegisterRs registerRs = MSGFactory.getUserRegisterRsBytes(data);
                        System.out.println(registerRs.getResult() + " " + registerRs.getProxyId() + " " + registerRs.getDescribe());
                        // A heartbeat is sent only in the branch where the first argument is 2, so
                        // no heartbeat goes out without a registration reply. Its ts is fixed at
                        // 1000.
                        HomeworkLocalCacheDao.Heartbeat fs = HomeworkLocalCacheDao.Heartbeat.newBuilder().setTs(1000L).build();
                        connectClient.sendData(HomeworkLocalCacheDao.RoomMsgType.ROOM_MSG_HEARTBEAT.getNumber(),fs.toByteArray(),fs.getSerializedSize());
                    } else if (len == 3) {
                        System.out.println("heartbeat call back");
                    }
                } catch (Exception ex) {

                }
            }

            @Override
            public String getName() {
                return null;
            }

            @Override
            public IPPort getNewAddress() {
                return null;
            }

            @Override
            public void onError(Exception e) {

            }
        });
        // The listener is attached before connect, so the callbacks above are in place when the
        // connection starts.
        connectClient.connect();
    }
}
