/*
 * Runs ContractServiceImpl against a PlatformStub that this class starts and stops. Small helpers
 * upload text as a document, build signatories and stampers, and create contracts. Each test then
 * checks what the service returns against what the stub stored. One stub, client and service are
 * shared by every test, so documents, contracts and seal records pile up across tests. For that
 * reason each test that needs a document or contract creates its own. The last test calls the
 * client directly to check how server errors and a bad signature reach the caller.
 */
package net.jaltenia.impl;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import net.jaltenia.common.client.PrivateAppClient;
import net.jaltenia.common.exception.PrivateAppException;
import net.jaltenia.common.http.HttpParamers;
import net.jaltenia.request.Action;
import net.jaltenia.request.ActionType;
import net.jaltenia.request.CompanySignRequest;
import net.jaltenia.request.ContractDetail;
import net.jaltenia.request.ContractStatus;
import net.jaltenia.request.CreateContractRequest;
import net.jaltenia.request.Operator;
import net.jaltenia.request.PersonalSignRequest;
import net.jaltenia.request.PlatformSignRequest;
import net.jaltenia.request.SignUrlRequest;
import net.jaltenia.request.Signatory;
import net.jaltenia.request.SignatoryStatus;
import net.jaltenia.request.Stamper;
import net.jaltenia.request.StamperType;
import net.jaltenia.request.TenantType;
import net.jaltenia.stub.PlatformStub;

public class ContractServiceImplTest {

	/**
	 * Shared by all tests; nothing is reset between them, so no test may rely on ids or counts
	 * left by another.
	 */
	private static PlatformStub stub;
	private static PrivateAppClient client;
	private static ContractServiceImpl service;

	@BeforeClass
	public static void start() throws Exception {
		// Port 0 lets the system pick a free port, and getPort reads the one actually bound. The
		// client must use the same token and secret as the stub, or every request fails the stub's
		// signature check.
		stub = new PlatformStub(0, "key", "secret");
		client = new PrivateAppClient("http://localhost:" + stub.getPort(), "key", "secret");
		service = new ContractServiceImpl(client);
	}

	@AfterClass
	public static void stop() {
		stub.stop();
	}

	/**
	 * Sends the UTF-8 bytes of text and a title built from it. The returned document id is what
	 * later tests download, attach to or put in a contract.
	 */
	private static Long upload(String text) throws Exception {
		return service.createDocument(new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8)), "文档" + text);
	}

	/**
	 * Collects a download in memory. "contract" fetches the contract's documents, "doc" the
	 * document, and any other kind the image download, which the stub answers with the stored
	 * bytes as well.
	 */
	private static byte[] downloaded(String kind, Long id) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		if (kind.equals("contract")) {
			service.download(id, out);
		} else if (kind.equals("doc")) {
			service.downloadDoc(id, out);
		} else {
			service.downloadImgDoc(id, out);
		}
		return out.toByteArray();
	}

	/**
	 * A signatory of the given tenant type and name with a single action. Receiver and contact
	 * stay unset unless the caller adds them.
	 */
	private static Signatory signatory(TenantType type, String name, ActionType action) {
		Signatory signatory = new Signatory();
		signatory.setTenantType(type);
		signatory.setTenantName(name);
		signatory.addAction(new Action(action, 1));
		return signatory;
	}

	/**
	 * Builds a contract on one document with a fixed subject. send decides whether the stub marks
	 * the contract and its signatories SIGNING or DRAFT; the signatories may be empty.
	 */
	private static Long contract(boolean send, Long documentId, Signatory... signatories) throws Exception {
		CreateContractRequest request = new CreateContractRequest();
		request.setSubject("测试合同");
		request.setSend(send);
		request.addDocument(documentId);
		for (Signatory signatory : signatories) {
			request.addSignatory(signatory);
		}
		return service.createContract(request);
	}

	/**
	 * One stamper on page 1 of the document: a null seal id gives a personal stamp, any other a
	 * corporate one. The stub requires the document to belong to the contract and looks up the
	 * seal only when the id is not null.
	 */
	private static List<Stamper> stampers(Long documentId, Long sealId) {
		Stamper stamper = new Stamper();
		stamper.setType(sealId == null ? StamperType.SEAL_PERSONAL : StamperType.SEAL_CORPORATE);
		stamper.setDocumentId(documentId);
		stamper.setSealId(sealId);
		stamper.setPage(1);
		return new ArrayList<Stamper>(Collections.singletonList(stamper));
	}

	@Test
	public void uploadedDocumentDownloadsAsItWasSent() throws Exception {
		Long documentId = upload("合同正文");
		assertArrayEquals("合同正文".getBytes(StandardCharsets.UTF_8), downloaded("doc", documentId));
		assertArrayEquals("合同正文".getBytes(StandardCharsets.UTF_8), downloaded("img", documentId));
	}

	@Test
	public void templateDocumentHasItsValuesFilled() throws Exception {
		// The stub replaces each {{name}} for which a value is given. So {{buyer}} becomes the
		// company name, while {{seller}}, which has no value, stays in the text as is.
		Long documentId = service.createDocument(3001L, Collections.singletonMap("buyer", "示例单位甲"), "采购合同");
		String text = new String(downloaded("doc", documentId), StandardCharsets.UTF_8);
		assertTrue(text, text.contains("甲方：示例单位甲"));
		assertTrue(text, text.contains("{{seller}}"));
	}

	@Test
	public void attachmentNeedsAKnownDocument() throws Exception {
		// A null description is accepted for an existing document. 999999 lies far above the ids
		// the stub hands out from its counter at 1000, so the document lookup fails with 文档不存在.
		service.addAttachment(new ByteArrayInputStream(new byte[] { 1, 2 }), upload("主文档"), "附件", null);
		Exception e = assertThrows(Exception.class,
				() -> service.addAttachment(new ByteArrayInputStream(new byte[] { 1 }), 999999L, "附件", "说明"));
		assertTrue(e.getMessage(), e.getMessage().contains("文档不存在"));
	}

	@Test
	public void createdContractReadsBackInDetail() throws Exception {
		Long documentId = upload("详情正文");
		// the document is created a second before the contract, so their times differ
		Thread.sleep(1100);
		CreateContractRequest request = new CreateContractRequest();
		request.setSubject("采购合同一号");
		// The id must be one of the stub's categories, or creation fails; the detail must then
		// report that category's name. Without an id, the stub takes the first category.
		request.setCategoryId(2472609650768990241L);
		request.setSend(true);
		request.addDocument(documentId);
		Signatory signatory = signatory(TenantType.COMPANY, "示例单位乙", ActionType.CORPORATE);
		// The stub keeps the signatory fields as sent, so detail must give the receiver back
		// unchanged.
		signatory.setReceiverType(TenantType.PERSONAL);
		signatory.setReceiverName("王五");
		signatory.setContact("10000000007");
		signatory.getActions().get(0).addOperators(new Operator());
		request.addSignatory(signatory);
		Long contractId = service.createContract(request);

		ContractDetail detail = service.detail(contractId);
		assertEquals(contractId, detail.getId());
		assertEquals("采购合同一号", detail.getSubject());
		assertEquals("采购合同", detail.getCategoryName());
		// SIGNING because send was true; without it the contract would read DRAFT.
		assertEquals(ContractStatus.SIGNING, detail.getStatus());
		assertEquals(documentId, detail.getDocuments().get(0).getId());
		// Size counts bytes, not characters: the four Chinese characters take 12 UTF-8 bytes.
		assertEquals(Long.valueOf("详情正文".getBytes(StandardCharsets.UTF_8).length), detail.getDocuments().get(0).getSize());
		assertNotEquals(detail.getCreateTime(), detail.getDocuments().get(0).getCreateTime());
		Signatory read = detail.getSignatories().get(0);
		assertEquals("示例单位乙", read.getTenantName());
		assertEquals("王五", read.getReceiverName());
		assertEquals(TenantType.PERSONAL, read.getReceiverType());
		assertEquals(SignatoryStatus.SIGNING, read.getStatus());
	}

	@Test
	public void linksNameTheirContract() throws Exception {
		// The contract is left unsent, since the stub does not check status for link requests.
		Long contractId = contract(false, upload("链接正文"), signatory(TenantType.CORPORATE, "示例单位甲", ActionType.CORPORATE));
		// The stub builds each link from the request's Host header and the contract id, so finding
		// contractId=<id> ties the link to this contract.
		assertTrue(service.presignUrl(contractId).contains("contractId=" + contractId));
		assertTrue(service.viewUrl(contractId).contains("contractId=" + contractId));
		assertTrue(service.getEntiFakePrintUrl(contractId).contains("contractId=" + contractId));
		SignUrlRequest request = new SignUrlRequest();
		request.setContractId(contractId);
		// This signer is not among the contract's signatories. The stub only appends name and
		// contact to the link and does not check them against the contract.
		request.setTenantType(TenantType.PERSONAL);
		request.setTenantName("张三");
		request.setContact("10000000001");
		assertTrue(service.signUrl(request).contains("contractId=" + contractId));
		// The stub only records the sent link, so the send succeeds for an existing contract and
		// fails once the id names no contract.
		service.signSms(request);
		request.setContractId(999999L);
		assertThrows(Exception.class, () -> service.signSms(request));
	}

	@Test
	public void signingsCompleteTheirSignatoriesThenTheContractIsSealed() throws Exception {
		Long documentId = upload("签署正文");
		// One signatory per signing route. Platform signing matches the CORPORATE signatory,
		// company signing matches by tenant id, legal-person signing matches 示例单位甲 by name, and
		// person signing matches the PERSONAL signatory by name.
		Long contractId = contract(true, documentId, signatory(TenantType.CORPORATE, null, ActionType.CORPORATE),
				signatory(TenantType.INNER_COMPANY, "测试内部企业15", ActionType.CORPORATE),
				signatory(TenantType.COMPANY, "示例单位甲", ActionType.LP),
				signatory(TenantType.PERSONAL, "张三", ActionType.PERSONAL));

		PlatformSignRequest platform = new PlatformSignRequest();
		platform.setContractId(contractId);
		// Each seal id must appear in the stub's seal list, or signing fails with 印章不存在.
		platform.setStampers(stampers(documentId, 2488209471847137292L));
		service.signByPlatform(platform);
		CompanySignRequest company = new CompanySignRequest();
		company.setContractId(contractId);
		// When a tenant id is sent, the stub matches on it alone and ignores name and type. This
		// id must be the one the stub's company list gives the inner company.
		company.setTenantId(2483515144440844298L);
		company.setStampers(stampers(documentId, 2483515150140903439L));
		service.signByCompany(company);
		CompanySignRequest lp = new CompanySignRequest();
		lp.setContractId(contractId);
		lp.setTenantName("示例单位甲");
		lp.setStampers(stampers(documentId, 2488209471847137291L));
		service.signByLp(lp);
		PersonalSignRequest person = new PersonalSignRequest();
		person.setContractId(contractId);
		person.setTenantName("张三");
		person.setStampers(stampers(documentId, null));
		service.signByPerson(person);

		// Each signing marks only the first signatory its route matches, so all four calls above
		// are needed for every status to be COMPLETE.
		for (Signatory signatory : service.detail(contractId).getSignatories()) {
			assertEquals(signatory.getTenantName(), SignatoryStatus.COMPLETE, signatory.getStatus());
		}
		// Signing never changes the contract status; only this call sets it to COMPLETE.
		service.complete(contractId);
		assertEquals(ContractStatus.COMPLETE, service.detail(contractId).getStatus());
	}

	@Test
	public void signingRefusesAStrangerOrAnUnknownSeal() throws Exception {
		Long documentId = upload("拒签正文");
		Long contractId = contract(true, documentId, signatory(TenantType.COMPANY, "示例单位甲", ActionType.CORPORATE));
		CompanySignRequest request = new CompanySignRequest();
		request.setContractId(contractId);
		request.setTenantName("示例单位乙");
		// The signatory is matched before any seal is looked up, so this seal id plays no part in
		// the first failure.
		request.setStampers(stampers(documentId, 2488209471847137290L));
		assertTrue(assertThrows(Exception.class, () -> service.signByCompany(request)).getMessage().contains("签署方不存在"));
		request.setTenantName("示例单位甲");
		// The company now matches, so the failure comes from seal id 1 not being in the seal list.
		request.setStampers(stampers(documentId, 1L));
		assertTrue(assertThrows(Exception.class, () -> service.signByCompany(request)).getMessage().contains("印章不存在"));
	}

	@Test
	public void contractDownloadGivesItsDocuments() throws Exception {
		Long first = upload("第一份");
		Long second = upload("第二份");
		CreateContractRequest request = new CreateContractRequest();
		request.setSubject("两份文档");
		request.addDocument(first);
		request.addDocument(second);
		// No signatories and no send: the stub still creates a draft contract, since it requires
		// only a subject and at least one document.
		Long contractId = service.createContract(request);
		// The stub writes the documents' bytes back to back, in the order they were added, with
		// nothing between them.
		assertEquals("第一份第二份", new String(downloaded("contract", contractId), StandardCharsets.UTF_8));
	}

	@Test
	public void sealsAndCategoriesAreListed() throws Exception {
		// Seals and categories come from the data the stub loads at start, not from other tests,
		// so these positions hold in any test order.
		assertEquals("测试内部企业15合同专用章", service.sealList().get(0).getName());
		assertEquals(Long.valueOf(2483515150140903439L), service.sealList().get(0).getId());
		assertEquals(Integer.valueOf(0), service.categoryList().get(2).getState());
		assertEquals("采购合同", service.categoryList().get(1).getName());
	}

	@Test
	public void printCountReadsBackWhatWasSet() throws Exception {
		Long contractId = contract(true, upload("打印正文"));
		// A new contract starts at 0. Setting the count replaces it rather than adding, so 3 reads
		// back as 3.
		assertEquals(0, service.getPrintCount(contractId));
		service.setPrintCount(contractId, 3);
		assertEquals(3, service.getPrintCount(contractId));
	}

	@Test
	public void serverErrorsReachTheCallerWithTheServerMessage() throws Exception {
		// Contract id 424242 is expected not to exist, so the stub's lookup throws with message
		// 合同不存在：424242.
		HttpParamers paramers = HttpParamers.httpGetParamers();
		paramers.addParam("contractId", "424242");
		// For these calls the stub answers code 1 and the message with HTTP 200, but a download
		// gets HTTP 404. The client must raise PrivateAppException carrying the stub's message in
		// all three cases.
		PrivateAppException e = assertThrows(PrivateAppException.class, () -> client.doService("/contract/viewurl", paramers));
		assertEquals("合同不存在：424242", e.getMessage());
		e = assertThrows(PrivateAppException.class, () -> client.doServiceWithJson("/contract/finish", "{\"contractId\":424242}"));
		assertEquals("合同不存在：424242", e.getMessage());
		e = assertThrows(PrivateAppException.class, () -> client.download("/contract/download", paramers, new ByteArrayOutputStream()));
		assertTrue(e.getMessage(), e.getMessage().contains("合同不存在：424242"));
		// Same token, different secret: the MD5 of token, secret and timestamp no longer matches,
		// so the stub rejects the call before routing it.
		PrivateAppClient wrongSecret = new PrivateAppClient("http://localhost:" + stub.getPort(), "key", "other");
		e = assertThrows(PrivateAppException.class, () -> wrongSecret.doService("/seal/list/platform", HttpParamers.httpGetParamers()));
		assertEquals("签名校验失败", e.getMessage());
	}
}
