/*
 * Checks the error messages that validation produces, adding one missing field after another so
 * that each call trips the next rule. The order of the failures therefore shows the order of the
 * checks.
 */
package net.jaltenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.io.ByteArrayInputStream;
import java.util.Collections;

import org.junit.Test;
import org.junit.function.ThrowingRunnable;

import net.jaltenia.common.client.PrivateAppClient;
import net.jaltenia.impl.ContractServiceImpl;
import net.jaltenia.impl.DataSignServiceImpl;
import net.jaltenia.request.Action;
import net.jaltenia.request.ActionType;
import net.jaltenia.request.CompanySignRequest;
import net.jaltenia.request.CreateContractRequest;
import net.jaltenia.request.SignUrlRequest;
import net.jaltenia.request.Signatory;
import net.jaltenia.request.Stamper;
import net.jaltenia.request.TenantType;

/**
 * The rules checked before anything is sent: a client aimed at a closed port shows that no
 * request went out.
 */
public class ValidationTest {

	/**
	 * Only the message is compared, so a call that slipped past validation and failed while
	 * connecting would fail the test unless its message matched.
	 */
	private final PrivateAppClient nowhere = new PrivateAppClient("http://localhost:1", "key", "secret");

	private static void fails(String message, ThrowingRunnable call) {
		// assertThrows returns the exception and only its text is compared, so any Exception
		// subclass with that message passes.
		assertEquals(message, assertThrows(Exception.class, call).getMessage());
	}

	@Test
	public void createContractNeedsSubjectDocumentsAndValidSignatories() throws Exception {
		ContractServiceImpl service = new ContractServiceImpl(nowhere);
		CreateContractRequest request = new CreateContractRequest();
		fails("合同名称不能为空", () -> service.createContract(request));
		request.setSubject("合同");
		fails("请指定合同文档", () -> service.createContract(request));
		request.addDocument(1L);
		Signatory signatory = new Signatory();
		signatory.setTenantType(TenantType.COMPANY);
		request.addSignatory(signatory);
		// From here on valid() is called directly; the COMPANY signatory has no name, so it fails
		// first.
		fails("签署方名称不能为空", () -> request.valid());
		signatory.setTenantType(TenantType.CORPORATE);
		// Switching to CORPORATE skips the name rule, so the missing action becomes the next
		// failure.
		fails("需要指定签署动作", () -> request.valid());
		signatory.addAction(new Action(ActionType.CORPORATE, 1));
		// One CORPORATE action with 1 is enough for the whole request to pass.
		request.valid();
	}

	@Test
	public void signLinksNeedContractAndSignerAndTheSmsAContact() throws Exception {
		ContractServiceImpl service = new ContractServiceImpl(nowhere);
		SignUrlRequest request = new SignUrlRequest();
		fails("请指定要签署的合同ID", () -> service.signUrl(request));
		request.setContractId(1L);
		fails("请指定签署方类型", () -> service.signUrl(request));
		request.setTenantType(TenantType.PERSONAL);
		fails("签署方名称不能为空", () -> service.signUrl(request));
		request.setTenantType(TenantType.CORPORATE);
		// CORPORATE with no name passes valid(), yet signSms still fails on the missing contact.
		request.valid();
		fails("只要指定联系方式", () -> service.signSms(request));
	}

	@Test
	public void signingNeedsContractAndStampers() throws Exception {
		ContractServiceImpl service = new ContractServiceImpl(nowhere);
		CompanySignRequest request = new CompanySignRequest();
		fails("请指定要签署的合同ID", () -> service.signByCompany(request));
		request.setContractId(1L);
		// With a contract id set, signByLp gets as far as the stamper check.
		fails("请指定签署位置", () -> service.signByLp(request));
		request.setStampers(Collections.singletonList(new Stamper()));
		// A single Stamper with no fields set satisfies valid().
		request.valid();
	}

	@Test
	public void uploadsNeedTitleStreamAndBusinessId() {
		ContractServiceImpl service = new ContractServiceImpl(nowhere);
		// The title is checked before the stream: an empty title with a null stream reports the
		// title error.
		fails("文件名称不能为空", () -> service.createDocument(null, ""));
		fails("文件输入流不能为空", () -> service.createDocument(null, "标题"));
		fails("模板ID不能为空", () -> service.createDocument(null, null, "标题"));
		fails("文件ID不能为空", () -> service.addAttachment(new ByteArrayInputStream(new byte[0]), null, "标题", null));
		fails("未指定合同ID", () -> service.complete(null));
		DataSignServiceImpl dataSign = new DataSignServiceImpl(nowhere);
		// Both calls expect the bizId message before any request is made.
		fails("bizId不能为空", () -> dataSign.sign(new ByteArrayInputStream(new byte[0]), "Undefined", null, null, null));
		fails("bizId不能为空", () -> dataSign.viewUrl("null"));
	}
}
