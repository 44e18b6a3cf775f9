package net.jaltenia.api;

import java.util.List;

import net.jaltenia.common.exception.PrivateAppException;
import net.jaltenia.request.Template;
import net.jaltenia.request.TemplateRequest;

/**
 * 模板接口
 *
 */
public interface TemplateService {

    /**
     * 查询模板列表
     *
     * @param templateRequest 查询条件
     * @return 模板列表
     */
    public List<Template> list(TemplateRequest templateRequest) throws PrivateAppException;

}
