package com.garnovik.newbluecollar.service;

import cn.jpush.android.service.JCommonService;

/**
 * Declares no members; all behaviour comes from JCommonService.
 */
public class MyJCommonService extends JCommonService {

}
