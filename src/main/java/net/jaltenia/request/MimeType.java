package net.jaltenia.request;

/** 
* @description ：模板文件类型
*/
public enum MimeType {
	HTML, DOCX, PDF;
}
