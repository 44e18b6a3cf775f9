/*
 * Runs the data-signing, seal-record and template services against a PlatformStub started for this
 * class alone. First a data signing is stored and then found again by its business id. Next, two
 * company signings create the seal records that the filters are checked on. Last, the stub's fixed
 * template list is filtered and ordered. Seal records build up in the shared stub, so the counts
 * here hold only while no other test in this class signs.
 */
package net.jaltenia.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import net.jaltenia.common.client.PrivateAppClient;
import net.jaltenia.request.Action;
import net.jaltenia.request.ActionType;
import net.jaltenia.request.CompanySignRequest;
import net.jaltenia.request.CreateContractRequest;
import net.jaltenia.request.DocumentType;
import net.jaltenia.request.MimeType;
import net.jaltenia.request.ParamType;
import net.jaltenia.request.SealRecord;
import net.jaltenia.request.SealRequest;
import net.jaltenia.request.Signatory;
import net.jaltenia.request.Stamper;
import net.jaltenia.request.StamperType;
import net.jaltenia.request.Template;
import net.jaltenia.request.TemplateParam;
import net.jaltenia.request.TemplateRequest;
import net.jaltenia.request.TenantType;
import net.jaltenia.stub.PlatformStub;

public class DataSealTemplateServiceTest {

	private static PlatformStub stub;
	private static PrivateAppClient client;

	@BeforeClass
	public static void start() throws Exception {
		stub = new PlatformStub(0, "key", "secret");
		client = new PrivateAppClient("http://localhost:" + stub.getPort(), "key", "secret");
	}

	@AfterClass
	public static void stop() {
		stub.stop();
	}

	@Test
	public void signedDataCanBeViewedByItsBusinessId() throws Exception {
		DataSignServiceImpl service = new DataSignServiceImpl(client);
		// The stub stores what it is sent under business id order-1 and checks only that this id
		// exists when a view link is asked for.
		service.sign(new ByteArrayInputStream("订单数据".getBytes(StandardCharsets.UTF_8)), "order-1", "张三", null, null);
		assertTrue(service.viewUrl("order-1").contains("businessId=order-1"));
		assertTrue(assertThrows(Exception.class, () -> service.viewUrl("order-2")).getMessage().contains("数据签署记录不存在"));
	}

	/**
	 * Creates and sends a one-document contract for a single COMPANY signatory, then signs it with
	 * the same stamper twice. The stub counts stampers per seal id, so each call adds one seal
	 * record with number 2 and the creator 李四 as user name.
	 */
	private static void signAs(ContractServiceImpl contracts, String company, Long sealId) throws Exception {
		Long documentId = contracts.createDocument(new ByteArrayInputStream(new byte[] { 7 }), "用印文档");
		CreateContractRequest create = new CreateContractRequest();
		create.setSubject(company + "用印");
		create.setCreatorName("李四");
		create.setSend(true);
		create.addDocument(documentId);
		Signatory signatory = new Signatory();
		signatory.setTenantType(TenantType.COMPANY);
		signatory.setTenantName(company);
		signatory.addAction(new Action(ActionType.CORPORATE, 1));
		create.addSignatory(signatory);
		Long contractId = contracts.createContract(create);
		Stamper stamper = new Stamper();
		stamper.setType(StamperType.SEAL_CORPORATE);
		stamper.setDocumentId(documentId);
		stamper.setSealId(sealId);
		CompanySignRequest sign = new CompanySignRequest();
		sign.setContractId(contractId);
		sign.setTenantName(company);
		sign.setStampers(Arrays.asList(stamper, stamper));
		contracts.signByCompany(sign);
	}

	@Test
	public void sealRecordsFollowTheSigningsAndTheFilters() throws Exception {
		ContractServiceImpl contracts = new ContractServiceImpl(client);
		signAs(contracts, "示例单位甲", 2488209471847137290L);
		signAs(contracts, "示例单位乙", 2488209471847137292L);
		SealServiceImpl service = new SealServiceImpl(client);

		SealRequest request = new SealRequest();
		request.setCompanyName("示例单位乙");
		// The stub matches companyName as a substring of the record's tenant name, so only the
		// second signing is kept.
		List<SealRecord> records = service.sealRecord(request);
		assertEquals(1, records.size());
		SealRecord record = records.get(0);
		assertEquals("示例单位乙用印", record.getSubject());
		assertEquals(Long.valueOf(2488209471847137292L), record.getSealId());
		assertEquals("示例单位乙公章", record.getSealName());
		// The tenant id comes from the stub's company list, because createContract looks up each
		// signatory by name.
		assertEquals(Long.valueOf(2488209471847130002L), record.getTenantId());
		assertEquals("李四", record.getUserName());
		assertEquals(Integer.valueOf(2), record.getNumber());
		// The stub never puts a user id on a seal record.
		assertNull(record.getUserId());

		// An empty request sets no filters, so both records come back.
		assertEquals(2, service.sealRecord(new SealRequest()).size());
		request.setCompanyName(null);
		request.setStartTime(new Date(System.currentTimeMillis() + 3600 * 1000));
		// Every record was made just now, so a start time an hour ahead excludes them all.
		assertEquals(0, service.sealRecord(request).size());
	}

	@Test
	public void templatesAreListedWithTheirTagsAndParams() throws Exception {
		TemplateServiceImpl service = new TemplateServiceImpl(client);
		TemplateRequest request = new TemplateRequest();
		// The stub keeps templates whose title contains the keyword; content is removed from each
		// copy it returns.
		request.setKeyword("采购");
		List<Template> templates = service.list(request);
		assertEquals(1, templates.size());
		Template template = templates.get(0);
		assertEquals("采购合同模板", template.getTitle());
		assertEquals(DocumentType.WORD_FORM, template.getTemplateType());
		assertEquals(MimeType.DOCX, template.getType());
		assertEquals(Long.valueOf(3001L), template.getTags().get(0).getTemplateId());
		TemplateParam param = template.getParams().get(2);
		assertEquals(ParamType.money, param.getType());
		assertEquals(Double.valueOf(0.7), param.getOffsetY());
		assertNull(param.getSignatory());

		request.setKeyword(null);
		// HTML keeps only templates whose DocumentType reports isHtml.
		request.setType("HTML");
		assertEquals(Collections.singletonList("劳动合同模板"), titles(service.list(request)));
		request.setType(null);
		// The stub sorts by create time ascending unless DESC is given, and applies a title order
		// only when titleOrder is set.
		request.setCreateTimeOrder("ASC");
		assertEquals(Arrays.asList("采购合同模板", "劳动合同模板"), titles(service.list(request)));
	}

	private static List<String> titles(List<Template> templates) {
		List<String> titles = new ArrayList<String>();
		for (Template template : templates) {
			titles.add(template.getTitle());
		}
		return titles;
	}
}
