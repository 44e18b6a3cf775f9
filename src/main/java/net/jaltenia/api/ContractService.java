package net.jaltenia.api;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.Map;

import net.jaltenia.request.Category;
import net.jaltenia.request.CompanySignRequest;
import net.jaltenia.request.ContractDetail;
import net.jaltenia.request.CreateContractRequest;
import net.jaltenia.request.PersonalSignRequest;
import net.jaltenia.request.PlatformSignRequest;
import net.jaltenia.request.Seal;
import net.jaltenia.request.SignUrlRequest;

/**
 * 合同接口
 * 
 */
public interface ContractService {

	/**
	 * 上传文档
	 * 
	 * @param inputStream 文档流
	 * @param filename    文件名
	 * @return 合同ID
	 */
	public Long createDocument(InputStream inputStream, String filename) throws Exception;

	/**
	 * 创建文档
	 * 
	 * @param templateId 模板ID
	 * @param datas       动态字段赋值
	 * @return 合同ID
	 */
	public Long createDocument(Long templateId, Map<String, String> datas, String fileName) throws Exception;

	/**
	 * 上传附件
	 * 
	 * @param documentId  文档ID
	 * @param inputStream 文档流
	 */
	public void addAttachment(InputStream inputStream, Long documentId, String fileName, String type) throws Exception;

	/**
	 * 创建合同信息
	 * 
	 * @param request 合同请求参数
	 * @return 合同ID
	 */
	public Long createContract(CreateContractRequest request) throws Exception;

	/**
	 * 获取合同预签署链接
	 * 
	 * @param contractId 合同ID
	 * @return 预签署链接
	 */
	public String presignUrl(Long contractId) throws Exception;

	/**
	 * 对合同进行平台自动签署
	 * 
	 * @param request 合同签署请求参数
	 */
	public void signByPlatform(PlatformSignRequest request) throws Exception;

	/**
	 * 对合同进行个人签署
	 * 
	 * @param request 合同签署请求参数
	 */
	public void signByPerson(PersonalSignRequest request) throws Exception;

	/**
	 * 合同在线签署
	 * 
	 * @param request 合同签署请求参数
	 * @return 合同在线签署链接
	 */
	public String signUrl(SignUrlRequest request) throws Exception;

	/**
	 * 合同在线查看
	 * 
	 * @param contractId 合同ID
	 * @return 合同在线查看链接
	 */
	public String viewUrl(Long contractId) throws Exception;

	/**
	 * 签章短信推送
	 * 
	 * @param request 合同签署请求参数
	 */
	public void signSms(SignUrlRequest request) throws Exception;

	/**
	 * 合同归档信息
	 * 
	 * @param contractId 合同ID
	 */
	public void complete(Long contractId) throws Exception;

	/**
	 * 合同详情
	 * 
	 * @param contractId 合同ID
	 * @return 合同详情
	 */
	public ContractDetail detail(Long contractId) throws Exception;

	/**
	 * 合同下载
	 * 
	 * @param contractId   合同ID
	 * @param outputStream 输出流
	 */
	public void download(Long contractId, OutputStream outputStream) throws Exception;

	/**
	 * 合同下载（pdf转doc）
	 * 
	 * @param contractId   合同ID
	 * @param outputStream 输出流
	 */
	public void downloadDoc(Long contractId, OutputStream outputStream) throws Exception;

	/**
	 * 合同下载（pdf转图片）
	 * 
	 * @param contractId   合同ID
	 * @param outputStream 输出流
	 */
	public void downloadImgDoc(Long contractId, OutputStream outputStream) throws Exception;

	/**
	 * 印章列表
	 * 
	 * @return 印章列表
	 */
	public List<Seal> sealList() throws Exception;

	/**
	 * 分类列表
	 * 
	 * @return 分类列表
	 */
	public List<Category> categoryList() throws Exception;

	/**
	 * 合同公司签署
	 *
	 * @param request    签署信息
	 */
	public void signByCompany(CompanySignRequest request) throws Exception;

	/**
	 * 合同一键加盖法人名章
	 *
	 * @param request    签署信息
	 */
	public void signByLp(CompanySignRequest request) throws Exception;

	/**
	 * 获取假打链接
	 * @param contractId 合同id
	 * @return 假打链接
	 */
	public String getEntiFakePrintUrl(Long contractId) throws Exception;

	/**
	 * 设置打印数量，这里是总数量，要是之前已有5次，你再调这个方法times填4，则最后是4次
	 * @param contractId
	 * @param times 打印数量
	 */
	public void setPrintCount(Long contractId, int times) throws Exception;

	/**
	 * 获取已打印数量
	 * @param contractId
	 */
	public int getPrintCount(Long contractId) throws Exception;
}
