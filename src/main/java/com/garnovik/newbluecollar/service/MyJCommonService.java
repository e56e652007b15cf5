package com.garnovik.newbluecollar.service;

import d.c.a.d0.d_2;

/**
 * Declares no members; all behaviour comes from d_2.
 */
public class MyJCommonService extends d_2 {

}
