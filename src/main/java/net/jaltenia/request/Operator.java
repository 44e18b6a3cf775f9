package net.jaltenia.request;

/** 
* @description ：签署动作的操作人
*/
public class Operator {
}
