package cn.jiguang.imui.chatinput.model;

/**
 * Stand-in for Aurora IMUI's FileItem (not served): a file picked in the chat input; the stand-in
 * input picks none.
 */
public class FileItem {
}
