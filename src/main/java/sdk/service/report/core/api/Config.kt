package sdk.service.report.core.api

/** The settings of the report service. */
interface Config
