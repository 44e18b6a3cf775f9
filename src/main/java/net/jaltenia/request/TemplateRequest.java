package net.jaltenia.request;

import java.util.Date;
import java.util.HashSet;
import java.util.Set;

/**
 * Query filter for templates. createTimeOrder starts as "DESC" and thumbable as true. Every other
 * filter starts as null.
 */
public class TemplateRequest {

    /**
     * HTML 类型
     */
    private final static String TYPE_HTML = "HTML";

    /**
     * WORD 类型
     */
    private final static String TYPE_WORD = "WORD";

    /**
     * 普通模板类型
     */
    private final static String TYPE_NORMAL = "NORMAL";

    /**
     * 带表单模板类型
     */
    private final static String TYPE_FORM = "FORM";

    /**
     * 所有类型
     */
    private final static String TYPE_ALL = "ALL";

    private static final long serialVersionUID = 1L;

    private Long tenantId;

    private String keyword;

    private Integer status;

    private Date createTimeFrom;

    private Date createTimeTo;

    private String createTimeOrder = "DESC";

    private String titleOrder;

    private String type;

    private String property;

    private String tags;

    private boolean thumbable = true;

    /**
     * Maps the type and property strings to DocumentType sets separately, then keeps only their
     * intersection. For example, type "WORD" with property "FORM" gives {WORD_FORM}, and "WORD"
     * with "NORMAL" gives {WORD}.
     */
    Set<DocumentType> getTemplateTypes() {
        Set<DocumentType> types = new HashSet<>();
        // Matching is exact and case-sensitive. Null, "ALL" and any other string, "word" included,
        // all fall back to every template value.
        if (TYPE_ALL.equals(type) || type == null || (!TYPE_WORD.equals(type) && !TYPE_HTML.equals(type))) {
            types.addAll(DocumentType.templateValues());
        }
        // Only "WORD" leaves out the HTML kinds. Every other type, including the fallback, also
        // adds HTML and HTML_FORM.
        if (TYPE_WORD.equals(type)) {
            types.add(DocumentType.WORD);
            types.add(DocumentType.WORD_FORM);
        } else {
            types.add(DocumentType.HTML);
            types.add(DocumentType.HTML_FORM);
        }
        //文档属性
        Set<DocumentType> properties = new HashSet<DocumentType>();
        // This uses the same fallback as type: null, "ALL" or any unrecognised string takes every
        // template value.
        if (TYPE_ALL.equals(property) || property == null
                || (!TYPE_FORM.equals(property) && !TYPE_NORMAL.equals(property))) {
            properties.addAll(DocumentType.templateValues());
        }
        // "FORM" gives only the two form kinds. Anything else also adds the plain HTML and WORD
        // kinds.
        if (TYPE_FORM.equals(property)) {
            properties.add(DocumentType.HTML_FORM);
            properties.add(DocumentType.WORD_FORM);
        } else {
            properties.add(DocumentType.HTML);
            properties.add(DocumentType.WORD);
        }
        // types keeps only kinds allowed by both filters. properties is only used for this step.
        types.retainAll(properties);
        return types;
    }

    /**
     * Getter method for property <tt>keyword</tt>.
     *
     * @return property value of keyword
     */
    public String getKeyword() {
        return keyword;
    }

    /**
     * Setter method for property <tt>keyword</tt>.
     *
     * @param keyword
     *         value to be assigned to property keyword
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * Getter method for property <tt>status</tt>.
     *
     * @return property value of status
     */
    public Integer getStatus() {
        return status;
    }

    /**
     * Setter method for property <tt>status</tt>.
     *
     * @param status
     *         value to be assigned to property status
     */
    public void setStatus(Integer status) {
        this.status = status;
    }

    /**
     * Getter method for property <tt>createTimeFrom</tt>.
     *
     * @return property value of createTimeFrom
     */
    public Date getCreateTimeFrom() {
        return createTimeFrom;
    }

    /**
     * Setter method for property <tt>createTimeFrom</tt>.
     *
     * @param createTimeFrom
     *         value to be assigned to property createTimeFrom
     */
    public void setCreateTimeFrom(Date createTimeFrom) {
        this.createTimeFrom = createTimeFrom;
    }

    /**
     * Getter method for property <tt>createTimeTo</tt>.
     *
     * @return property value of createTimeTo
     */
    public Date getCreateTimeTo() {
        return createTimeTo;
    }

    /**
     * Setter method for property <tt>createTimeTo</tt>.
     *
     * @param createTimeTo
     *         value to be assigned to property createTimeTo
     */
    public void setCreateTimeTo(Date createTimeTo) {
        this.createTimeTo = createTimeTo;
    }

    /**
     * Getter method for property <tt>createTimeOrder</tt>.
     *
     * @return property value of createTimeOrder
     */
    public String getCreateTimeOrder() {
        return createTimeOrder;
    }

    /**
     * Setter method for property <tt>createTimeOrder</tt>.
     *
     * @param createTimeOrder
     *         value to be assigned to property createTimeOrder
     */
    public void setCreateTimeOrder(String createTimeOrder) {
        this.createTimeOrder = createTimeOrder;
    }

    /**
     * Getter method for property <tt>type</tt>.
     *
     * @return property value of type
     */
    public String getType() {
        return type;
    }

    /**
     * Setter method for property <tt>type</tt>.
     *
     * @param type
     *         value to be assigned to property type
     */
    public void setType(String type) {
        this.type = type;
    }

    /**
     * Getter method for property <tt>tags</tt>.
     *
     * @return property value of tags
     */
    public String getTags() {
        return tags;
    }

    /**
     * Setter method for property <tt>tags</tt>.
     *
     * @param tags
     *         value to be assigned to property tags
     */
    public void setTags(String tags) {
        this.tags = tags;
    }

    /**
     * Getter method for property <tt>thumbable</tt>.
     *
     * @return property value of thumbable
     */
    public boolean isThumbable() {
        return thumbable;
    }

    /**
     * Setter method for property <tt>thumbable</tt>.
     *
     * @param thumbable
     *         value to be assigned to property thumbable
     */
    public void setThumbable(boolean thumbable) {
        this.thumbable = thumbable;
    }

    /**
     * Getter method for property <tt>tenantId</tt>.
     *
     * @return property value of tenantId
     */
    public Long getTenantId() {
        return tenantId;
    }

    /**
     * Setter method for property <tt>tenantId</tt>.
     *
     * @param tenantId value to be assigned to property tenantId
     */
    public void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
    }

    /**
     * Getter method for property <tt>property</tt>.
     * 
     * @return property value of property
     */
    public String getProperty() {
        return property;
    }

    /**
     * Setter method for property <tt>property</tt>.
     * 
     * @param property
     *            value to be assigned to property property
     */
    public void setProperty(String property) {
        this.property = property;
    }

    /**
     * @return the titleOrder
     */
    public String getTitleOrder() {
        return titleOrder;
    }

    /**
     * @param titleOrder the titleOrder to set
     */
    public void setTitleOrder(String titleOrder) {
        this.titleOrder = titleOrder;
    }
}
